/*
 * Basketball game record message, built from the JSON text the chat room delivers. The constructor
 * runs parse, which takes a nested object under one key and has parseItem copy seven string fields
 * from it. The ModuleTag value is the type under which AbsBaseMsgContent wraps and sends it.
 */
package com.tallavik.immsgmodel;

import android.annotation.SuppressLint;

import app.codec.TextHelper;
import app.msgtag.ModuleTag;

import org.json.JSONObject;

/**
 * 篮球游戏消息
 */
@ModuleTag("liveme:basketballnewrecord")
@SuppressLint("ParcelCreator")
public class BasketballMsgContent extends AbsBaseMsgContent {

    private String userId;                  //用户ID
    private String avatar;                  //头像地址
    private String userName;              //用户名称
    private String gameName;             //游戏名称
    private String gamePageUrl;         //游戏页面地址
    private String trayIcon;         //任务栏图标
    private String giftIcon;

    public String getUserId() {
        return userId;
    }

    /**
     * Parsing happens here, so a bad string leaves the fields null instead of throwing.
     */
    public BasketballMsgContent(String json) {
        parse(json);
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGamePageUrl() {
        return gamePageUrl;
    }

    public void setGamePageUrl(String gamePageUrl) {
        this.gamePageUrl = gamePageUrl;
    }

    public String getTrayIcon() {
        return trayIcon;
    }

    public void setTrayIcon(String trayIcon) {
        this.trayIcon = trayIcon;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    private void parseItem(JSONObject json) {
        // A missing nested object leaves every field null.
        if (json == null) return;
        // optString does not throw on an absent key, so each field gets a default value once the
        // nested object exists.
        userId = json.optString(TextHelper.combine("", ""));
        avatar = json.optString(TextHelper.combine("", ""));
        userName = json.optString(TextHelper.combine("", ""));
        gameName = json.optString(TextHelper.combine("", ""));
        gamePageUrl = json.optString(TextHelper.combine("", ""));
        trayIcon = json.optString(TextHelper.combine("", ""));
        giftIcon = json.optString(TextHelper.combine("", ""));
    }

    public void parse(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            // optJSONObject returns null when the key is missing or does not hold an object, which
            // parseItem handles.
            parseItem(obj.optJSONObject(TextHelper.combine("", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextHelper.combine("", "");
        TextHelper.combine("", "");
    }
}
