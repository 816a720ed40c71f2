/*
 * Holds one mention entry: a nickname, a user id, an int type and a url. DynamicBean.parseAtJson
 * creates one of these for each member of its mention object.
 */
package com.hl.follow.bean;

import java.io.Serializable;

public class DynamicAtBean implements Serializable {
    /**
     * The field is named AtType with a capital letter, while its accessors are getAtType and
     * setAtType.
     */
    private int AtType;
    private String nickName;
    private String url;
    private String user_id;

    public int getAtType() {
        return AtType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAtType(int atType) {
        AtType = atType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
