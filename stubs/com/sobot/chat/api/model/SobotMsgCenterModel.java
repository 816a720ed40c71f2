/*
 * Stand-in for the customer-service chat SDK's message-centre entry: one per customer-service
 * app (its session settings), with the last message, its time and the unread count. Two entries
 * are the same entry when they are for the same app key, as the app matches them. A plain value
 * holder; no server here.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class SobotMsgCenterModel implements Serializable {
    private String id;
    private Information info;
    private String lastMsg;
    private String lastDateTime;
    private int unreadCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Information getInfo() {
        return info;
    }

    public void setInfo(Information info) {
        this.info = info;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(String lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    private String appKey() {
        return info == null ? null : info.getApp_key();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SobotMsgCenterModel)) {
            return false;
        }
        String key = appKey();
        return key != null && key.equals(((SobotMsgCenterModel) other).appKey());
    }

    @Override
    public int hashCode() {
        String key = appKey();
        return key == null ? System.identityHashCode(this) : key.hashCode();
    }
}
