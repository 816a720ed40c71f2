/*
 * Describes a single reply: a comment id, its own reply id, content, creation time, type, the
 * replying user, a second user in to_user, and a map of mentions. All members are direct accessors
 * over private fields, with no validation and no copying.
 */
package com.hl.follow.bean;

import java.io.Serializable;
import java.util.HashMap;

public class CommentReplayInfo implements Serializable {

    private String comment_id;
    private CommentContentInfo content;
    private long create_time;
    /**
     * Mentions keyed by string. This class never builds the map itself; it is filled only through
     * setmAtMap.
     */
    private HashMap<String, DynamicAtBean> mAtMap;
    private String reply_id;
    /**
     * This user reference is independent of user. Either one may be null, since nothing here
     * requires them to be set.
     */
    private UserInfo to_user;
    private int type;
    private UserInfo user;

    public String getComment_id() {
        return this.comment_id;
    }

    public CommentContentInfo getContent() {
        return this.content;
    }

    public long getCreate_time() {
        return this.create_time;
    }

    public String getReply_id() {
        return this.reply_id;
    }

    public UserInfo getTo_user() {
        return this.to_user;
    }

    public int getType() {
        return this.type;
    }

    public UserInfo getUser() {
        return this.user;
    }

    public HashMap<String, DynamicAtBean> getmAtMap() {
        return this.mAtMap;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setContent(CommentContentInfo content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setTo_user(UserInfo to_user) {
        this.to_user = to_user;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setmAtMap(HashMap<String, DynamicAtBean> mAtMap) {
        this.mAtMap = mAtMap;
    }

}
