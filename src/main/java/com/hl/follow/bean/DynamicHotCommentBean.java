/*
 * Holds one entry of DynamicBean's hot_comments list: content, author and a mention map, all
 * behind plain accessors with no copying.
 */
package com.hl.follow.bean;

import java.io.Serializable;
import java.util.HashMap;

public class DynamicHotCommentBean implements Serializable {
    private CommentContentInfo content;
    /**
     * The mention map has the same string-to-DynamicAtBean shape that DynamicBean.parseAtJson
     * builds.
     */
    private HashMap<String, DynamicAtBean> mAtMap;
    private UserInfo user;

    public CommentContentInfo getContent() {
        return this.content;
    }

    public UserInfo getUser() {
        return this.user;
    }

    public HashMap<String, DynamicAtBean> getmAtMap() {
        return this.mAtMap;
    }

    public void setContent(CommentContentInfo content) {
        this.content = content;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setmAtMap(HashMap<String, DynamicAtBean> mAtMap) {
        this.mAtMap = mAtMap;
    }

}
