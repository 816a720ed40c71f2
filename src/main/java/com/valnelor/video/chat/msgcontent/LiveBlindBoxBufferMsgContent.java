/*
 * Parses a JSON string into display data: vid, a background image, description text, an H5 URL, a
 * gift tab id, and separate button URLs for user and host. The constructor calls parse once.
 * isHost is never read from the JSON and stays false until setHost is called.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import util.strings.StringDecoder;

@SuppressLint({"ParcelCreator"})
@ModuleTag("liveme:blindboxadditionbuff")
public class LiveBlindBoxBufferMsgContent extends AbsBaseMsgContent {
    private String bgImg;
    private String contentDesc;
    private int giftTabId;
    private String h5Url;
    private String hostBtUrl;
    private boolean isHost;
    private String userBtUrl;
    private String vid;

    public LiveBlindBoxBufferMsgContent(String content) {
        parse(content);
    }

    // Overwrites seven fields, and absent keys become an empty string or 0. If the JSON cannot be
    // parsed, the exception is caught and printed before any field is assigned.
    public void parse(String content) {
        try {
            JSONObject object = new JSONObject(content);
            this.vid = object.optString(StringDecoder.decode("", ""));
            this.bgImg = object.optString(StringDecoder.decode("", ""));
            this.contentDesc = object.optString(StringDecoder.decode("", ""));
            this.h5Url = object.optString(StringDecoder.decode("", ""));
            this.giftTabId = object.optInt(StringDecoder.decode("", ""));
            this.userBtUrl = object.optString(StringDecoder.decode("", ""));
            this.hostBtUrl = object.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getBgImg() {
        return this.bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    // The content getter and setter work on the contentDesc field, so a value read from the JSON
    // comes back through getContent.
    public String getContent() {
        return this.contentDesc;
    }

    public void setContent(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public String getH5Url() {
        return this.h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public int getGiftTabId() {
        return this.giftTabId;
    }

    public void setGiftTabId(int giftTabId) {
        this.giftTabId = giftTabId;
    }

    public String getUserBtUrl() {
        return this.userBtUrl;
    }

    public void setUserBtUrl(String userBtUrl) {
        this.userBtUrl = userBtUrl;
    }

    public String getHostBtUrl() {
        return this.hostBtUrl;
    }

    public void setHostBtUrl(String hostBtUrl) {
        this.hostBtUrl = hostBtUrl;
    }

    // The value only ever comes from setHost, because parse leaves it untouched.
    public boolean isHost() {
        return this.isHost;
    }

    public void setHost(boolean host) {
        this.isHost = host;
    }
}
