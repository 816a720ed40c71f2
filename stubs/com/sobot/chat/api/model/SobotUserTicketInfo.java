/*
 * Stand-in for the customer-service chat SDK's ticket (a left message under way) in the
 * user's list: whether it has news unseen. A plain value holder; no server here.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class SobotUserTicketInfo implements Serializable {
    private boolean newFlag;

    public boolean isNewFlag() {
        return newFlag;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }
}
