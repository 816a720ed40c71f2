/*
 * Serializable bean for the say-hi type header: a tip text, two invite counters for registered
 * users and a noExpand flag. It is plain storage reached through getters and setters, and
 * SayhiRespone holds one instance of it. Unset counters read as 0 and noExpand as false.
 */
package com.hl.live.activity.sayhi.bean;

import java.io.Serializable;

public class SayhiTypeInfo implements Serializable{
    private String typeTip;
    private int area_reguser_invite_count;
    private int reguser_invited_count;
    private boolean noExpand;

    public int getArea_reguser_invite_count() {
        return area_reguser_invite_count;
    }

    public int getReguser_invited_count() {
        return reguser_invited_count;
    }

    public String getTypeTip() {
        return typeTip;
    }

    public boolean isNoExpand() {
        return noExpand;
    }

    public void setArea_reguser_invite_count(int area_reguser_invite_count) {
        this.area_reguser_invite_count = area_reguser_invite_count;
    }

    public void setNoExpand(boolean noExpand) {
        this.noExpand = noExpand;
    }

    public void setReguser_invited_count(int reguser_invited_count) {
        this.reguser_invited_count = reguser_invited_count;
    }

    public void setTypeTip(String typeTip) {
        this.typeTip = typeTip;
    }
}
