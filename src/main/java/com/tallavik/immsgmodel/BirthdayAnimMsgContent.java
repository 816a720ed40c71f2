/*
 * Message that triggers the anchor birthday gift animation, carrying the sender's name, logo and
 * uid plus the URL of the animation zip. The four-argument constructor or the setters fill the
 * fields. Sending is throttled by send count, while showing is always allowed.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主播生日礼物播放动画效果消息类
 */

public class BirthdayAnimMsgContent extends BaseContent {

    public static final Parcelable.Creator<BirthdayAnimMsgContent> CREATOR = new Parcelable.Creator<BirthdayAnimMsgContent>
            () {
        @Override
        public BirthdayAnimMsgContent createFromParcel(Parcel in) {
            return new BirthdayAnimMsgContent(in);
        }

        @Override
        public BirthdayAnimMsgContent[] newArray(int size) {
            return new BirthdayAnimMsgContent[size];
        }
    };
    //送礼物用户名
    private String sMyName = "";
    //送礼物用户头像
    private String sLogo = "";
    //送礼物用户uid
    private String sUid = "";
    //动画zip包的url地址
    private String zipUrl = "";

    /**
     * 构造函数
     *
     * @param sMyName
     * @param sLogo
     * @param sUid
     * @param zipUrl
     */
    public BirthdayAnimMsgContent(String sMyName, String sLogo, String sUid, String zipUrl) {
        super();
        this.sMyName = sMyName;
        this.sLogo = sLogo;
        this.sUid = sUid;
        this.zipUrl = zipUrl;
    }

    public String getName() {
        return sMyName;
    }

    public void setName(String myName) {
        sMyName = myName;
    }

    public String getLogo() {
        return sLogo;
    }

    public void setLogo(String logo) {
        sLogo = logo;
    }

    public String getUid() {
        return sUid;
    }

    public void setUid(String sUid) {
        this.sUid = sUid;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String sUrl) {
        this.zipUrl = sUrl;
    }

    /**
     * Reads nothing from the parcel, so an instance made by CREATOR keeps the field initializer
     * values.
     */
    public BirthdayAnimMsgContent(Parcel in) {
        super();
    }

    @Override
    public double probabilityOfSend(int sendCount) {
        // Below 10000 sends the result is sendCount × 0.0001 / 4, so 100 gives 0.0025; from 10000
        // on the divisor is 1, so 10000 gives 1.0 and 20000 gives 2.0. A count of 0 or below
        // returns 1.
        if (sendCount > 0) return sendCount * 0.0001 / (sendCount < 10000 ? 4 : 1);
        return 1;
    }

    @Override
    public double probabilityOfShow(int sendCount) {
        // Showing is not limited by send count.
        return 1;
    }
}
