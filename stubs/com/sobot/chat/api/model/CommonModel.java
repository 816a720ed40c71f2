/*
 * Stand-in for the customer-service chat SDK's generic result of a request: a result code and
 * a message. A plain value holder; no server here, so nothing fills it but the app's own code.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class CommonModel implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
