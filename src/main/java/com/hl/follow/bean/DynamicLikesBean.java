/*
 * Holds a user's display fields: a face string, nickname, sex, uid, an NFT-user flag and a
 * BadgeStyle marquee. Each field sits behind a plain getter and setter.
 */
package com.hl.follow.bean;

import app.net3.BadgeStyle;

import java.io.Serializable;

public class DynamicLikesBean implements Serializable {
    private String face;
    /**
     * Java serialization of this bean also writes the BadgeStyle, so that type has to be
     * Serializable as well.
     */
    private BadgeStyle marquee;
    private boolean nft_user;
    private String nickname;
    private String sex;
    private String uid;

    public String getFace() {
        return this.face;
    }

    public BadgeStyle getMarquee() {
        return this.marquee;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getSex() {
        return this.sex;
    }

    public String getUid() {
        return this.uid;
    }

    public boolean isNft_user() {
        return this.nft_user;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setMarquee(BadgeStyle marquee) {
        this.marquee = marquee;
    }

    public void setNft_user(boolean nft_user) {
        this.nft_user = nft_user;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
