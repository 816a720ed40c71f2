/*
 * Parses a JSON string with a user's country code, nickname and an artifact name into three fields
 * read through getters and replaceable through setters. parse can be called again on the same
 * instance. Each call with valid JSON overwrites all three fields, with optString giving an empty
 * string for a missing key. With invalid JSON the exception is swallowed and the fields keep their
 * earlier values, which are null on a fresh instance.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import org.json.JSONObject;

/**
 * 神器跑马灯通知的消息体
 */
@ModuleTag(value = "liveme:marqueeartifactmsgcontent")
@SuppressLint("ParcelCreator")
public class ArtifactMessageContent extends AbsBaseMsgContent {
    private String userCountryCode;
    private String userNickName;
    private String artifactName;

    public ArtifactMessageContent(String json) {
        parse(json);
    }

    public String getArtifactName() {
        return artifactName;
    }

    public String getUserCountryCode() {
        return userCountryCode;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void parse(String json) {
        try {
            JSONObject in = new JSONObject(json);
            userCountryCode = in.optString(StringDecoder.decode("", ""));
            userNickName = in.optString(StringDecoder.decode("", ""));
            artifactName = in.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public void setArtifactName(String artifactName) {
        this.artifactName = artifactName;
    }

    public void setUserCountryCode(String userCountryCode) {
        this.userCountryCode = userCountryCode;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
