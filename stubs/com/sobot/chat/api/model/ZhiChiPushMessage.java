/*
 * Stand-in for the customer-service chat SDK's pushed notice (sent to the app as a broadcast
 * extra): which app it is for, its kind, and the answer it carries. A plain value holder; no
 * server here, so nothing pushes one.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class ZhiChiPushMessage implements Serializable {
    private String appId;
    private int type;
    private Answer answer;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    /** The reply a pushed notice carries. */
    public static class Answer implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
