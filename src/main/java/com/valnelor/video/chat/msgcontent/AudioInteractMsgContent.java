/*
 * Parses a JSON string describing one user's interaction (uid, name, level, an interaction URL and
 * type, and a result URL) into private fields read through getters. toString formats all of them.
 * Parsing is done once in the constructor, and any exception is swallowed, which leaves the fields
 * at Java defaults.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import app.format.TextHelper;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.msgtag.ModuleTag;

import org.json.JSONObject;

@ModuleTag(value = "liveme:audiointeractmsgcontent")
@SuppressLint("ParcelCreator")
public class AudioInteractMsgContent extends AbsBaseMsgContent {

    private String uid;

    private String uname;

    private int userLevel;

    private String interactUrl;

    private int interactType;

    private String resultUrl;

    public AudioInteractMsgContent(String json) {
        parse(json);
    }

    private void parse(String json) {
        try {
            JSONObject in = new JSONObject(json);
            // Missing keys fall back to empty strings for uid, uname and interactUrl, 0 for
            // userLevel and 1 for interactType. If the JSON itself is invalid, interactType stays
            // 0, not 1, so a caller can't tell a failed parse from a type-0 message by that field
            // alone.
            uid = in.optString(StringDecoder.decode("", ""), "");
            uname = in.optString(StringDecoder.decode("", ""), "");
            userLevel = in.optInt(StringDecoder.decode("", ""), 0);
            interactUrl = in.optString(StringDecoder.decode("", ""), "");
            interactType = in.optInt(StringDecoder.decode("", ""), 1);
            resultUrl = in.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
        }
    }

    public String getInteractUrl() {
        return interactUrl;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Builds two intermediate strings with TextHelper.FlushBuilder, each given the outer
        // builder, and appends them in turn: first uid, name and level, then interactUrl and
        // interactType, then resultUrl joined to its label.
        builder.append(TextHelper.FlushBuilder(TextHelper.FlushBuilder(new StringBuilder().append(StringDecoder.decode("", "")), uid,
                builder).append(StringDecoder.decode("", "")), uname, builder)
                .append(StringDecoder.decode("", "")).append(userLevel).toString());
        return builder.append(TextHelper.FlushBuilder(new StringBuilder().append(StringDecoder.decode("", "")),
                interactUrl, builder).append(StringDecoder.decode("", ""))
                .append(interactType).toString())
                .append(StringDecoder.decode("", "") + resultUrl).toString();
    }
}
