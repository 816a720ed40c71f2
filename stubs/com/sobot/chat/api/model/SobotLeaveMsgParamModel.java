/*
 * Stand-in for the customer-service chat SDK's leave-a-message form description: its fields.
 * A plain value holder; no server here.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SobotLeaveMsgParamModel implements Serializable {
    private ArrayList<SobotFieldModel> field;

    public ArrayList<SobotFieldModel> getField() {
        return field;
    }

    public void setField(ArrayList<SobotFieldModel> field) {
        this.field = field;
    }
}
