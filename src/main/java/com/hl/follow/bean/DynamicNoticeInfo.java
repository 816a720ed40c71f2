/*
 * Holds one notice: its id, read flag, text, the sender as both a UserInfo and a bare uid, the
 * type and id of the object it refers to, and two timestamps. There are only plain accessors, and
 * nothing keeps sender and sender_uid consistent.
 */
package com.hl.follow.bean;

import java.io.Serializable;

public class DynamicNoticeInfo implements Serializable {

    /**
     * created_at is a long while updated_at is a string, so the two can't be compared without
     * converting one.
     */
    private long created_at;
    private String id;
    /**
     * Read state is an int flag, and nothing here limits its values.
     */
    private int is_read;
    private String obj_id;
    private String obj_type;
    private UserInfo sender;
    private String sender_uid;
    private String text;
    private String updated_at;

    public long getCreated_at() {
        return this.created_at;
    }

    public String getId() {
        return this.id;
    }

    public int getIs_read() {
        return this.is_read;
    }

    public String getObj_id() {
        return this.obj_id;
    }

    public String getObj_type() {
        return this.obj_type;
    }

    public UserInfo getSender() {
        return this.sender;
    }

    public String getSender_uid() {
        return this.sender_uid;
    }

    public String getText() {
        return this.text;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_type(String obj_type) {
        this.obj_type = obj_type;
    }

    public void setSender(UserInfo sender) {
        this.sender = sender;
    }

    public void setSender_uid(String sender_uid) {
        this.sender_uid = sender_uid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
