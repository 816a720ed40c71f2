/*
 * Stand-in for the customer-service chat SDK's robot (automatic agent) entry: its flag, and
 * whether the user picked it. A plain value holder; no server here.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class SobotRobot implements Serializable {
    private String robotFlag;
    private boolean selected;

    public String getRobotFlag() {
        return robotFlag;
    }

    public void setRobotFlag(String robotFlag) {
        this.robotFlag = robotFlag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
