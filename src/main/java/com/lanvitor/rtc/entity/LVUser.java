package com.lanvitor.rtc.entity;

/** A member of an rtc room, as the engine reports it: its user id and the urls its stream is pulled from. */
public class LVUser {
    public String userId;
    public String[] pullUrls = new String[0];

    public LVUser(String userId, String[] pullUrls) {
        this.userId = userId;
        this.pullUrls = pullUrls == null ? new String[0] : pullUrls;
    }
}
