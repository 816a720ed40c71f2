package app.download2;

import live.pay.LivePayFlow;

/** The first-recharge controller as the pay flow's host; PayStatusTask reads the controller back through it. */
public final class FirstRechargePayHost implements LivePayFlow.PayHost {
    public final Object controller;

    public FirstRechargePayHost(Object controller) {
        this.controller = controller;
    }
}
