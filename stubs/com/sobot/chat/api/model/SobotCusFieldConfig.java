/*
 * Stand-in for the customer-service chat SDK's custom-field setting of the leave-a-message
 * form: which field, and the value filled in. A plain value holder; no server here.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class SobotCusFieldConfig implements Serializable {
    private String fieldId;
    private String value;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
