/*
 * Stand-in for the customer-service chat SDK's step in a ticket's history: its kind (flag)
 * and, for the rating step, the user's rating. A plain value holder; no server here.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class StUserDealTicketInfo implements Serializable {
    private int flag;
    private SobotUserTicketEvaluate evaluate;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public SobotUserTicketEvaluate getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(SobotUserTicketEvaluate evaluate) {
        this.evaluate = evaluate;
    }
}
