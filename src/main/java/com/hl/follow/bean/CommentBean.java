/*
 * Carries one comment as a serializable value object: its id, content, creation time, like state,
 * type, author, a map of mentions and a nested page of replies in CommentReplayBean. Every method
 * reads or replaces one private field with no checks and no copying, so objects and maps passed to
 * setters stay shared with the caller.
 */
package com.hl.follow.bean;

import java.io.Serializable;
import java.util.HashMap;

public class CommentBean implements Serializable {

    private String comment_id;
    private CommentContentInfo content;
    private long create_time;
    /**
     * Like state is kept as an int flag rather than a boolean, and no range is enforced here.
     */
    private int is_like;
    /**
     * Like and reply counts are strings, so any arithmetic on them needs parsing first.
     */
    private String like_count;
    private HashMap<String, DynamicAtBean> mAtMap;
    private String reply_count;
    /**
     * The first page of replies, which carries its own more-flag and last id.
     */
    private CommentReplayBean reply_list;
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

    public int getIs_like() {
        return this.is_like;
    }

    public String getLike_count() {
        return this.like_count;
    }

    public String getReply_count() {
        return this.reply_count;
    }

    public CommentReplayBean getReply_list() {
        return this.reply_list;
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

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public void setReply_list(CommentReplayBean reply_list) {
        this.reply_list = reply_list;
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
