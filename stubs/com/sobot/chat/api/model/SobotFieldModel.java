/*
 * Stand-in for the customer-service chat SDK's field of the leave-a-message form, holding its
 * custom-field setting. A plain value holder; no server here.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class SobotFieldModel implements Serializable {
    private SobotCusFieldConfig cusFieldConfig;

    public SobotCusFieldConfig getCusFieldConfig() {
        return cusFieldConfig;
    }

    public void setCusFieldConfig(SobotCusFieldConfig cusFieldConfig) {
        this.cusFieldConfig = cusFieldConfig;
    }
}
