/*
 * Holds the shared payment state read by the init runners: the hosting activity, a PayState
 * created up front, and manager, flag, configuration, callback and order-id fields. These other
 * fields stay null or false until something assigns them.
 */
package app.pay;

import android.app.Activity;

import ecc.GfPolynomial;

import paylistener.PayActivityCallback;
import paylistener.PayErrorListener;
import paystatus.PayStatusCallback;

import payment.PayState;
import payment.PaymentManager;

public class PayContext {

    public Activity activity;
    public PayState payRequest;
    public PaymentManager payManager;
    public boolean isPaying;
    public GfPolynomial payConfig;
    public PayActivityCallback payListener;
    public String orderId;
    public PayStatusCallback payResult;
    public PayErrorListener payHelper;

    public PayContext(Activity activity) {
        this.activity = activity;
        this.payRequest = new PayState();
    }

}
