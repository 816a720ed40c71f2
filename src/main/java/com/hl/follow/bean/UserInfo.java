/*
 * Holds one user's profile as plain serializable fields, each with a getter and a setter that
 * store and return the value unchanged, null included, with no validation or conversion.
 */
package com.hl.follow.bean;

import app.net3.BadgeStyle;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String c;
    private String d;
    private String face; // 头像
    /**
     * is_follow, live_status and nft_user are raw int codes with no constants defined here; each
     * reads 0 until its setter is called.
     */
    private int is_follow;
    private int live_status;
    /**
     * Java serialization of a UserInfo succeeds only if BadgeStyle is itself serializable, because
     * this field is not marked transient.
     */
    private BadgeStyle marquee;
    private String nft_avatar; // nft头像
    private int nft_user;
    private String nickname;
    private String sex;
    private String short_id;
    private String uid;

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getFace() {
        return face;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getLive_status() {
        return live_status;
    }

    public BadgeStyle getMarquee() {
        return marquee;
    }

    public String getNft_avatar() {
        return nft_avatar;
    }

    public int getNft_user() {
        return nft_user;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getShort_id() {
        return short_id;
    }

    public String getUid() {
        return uid;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public void setMarquee(BadgeStyle marquee) {
        this.marquee = marquee;
    }

    public void setNft_avatar(String nft_avatar) {
        this.nft_avatar = nft_avatar;
    }

    public void setNft_user(int nft_user) {
        this.nft_user = nft_user;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShort_id(String short_id) {
        this.short_id = short_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
