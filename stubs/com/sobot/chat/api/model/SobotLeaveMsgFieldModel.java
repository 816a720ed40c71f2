/*
 * Stand-in for the customer-service chat SDK's extra field of a left message: the text shown,
 * its value and the id of the field it fills. A plain value holder; no server here.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class SobotLeaveMsgFieldModel implements Serializable {
    private final String text;
    private final String value;
    private final String fieldId;

    public SobotLeaveMsgFieldModel(String text, String value, String fieldId) {
        this.text = text;
        this.value = value;
        this.fieldId = fieldId;
    }
}
