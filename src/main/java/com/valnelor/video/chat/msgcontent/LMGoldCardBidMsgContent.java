/*
 * Holds a text line plus a user's uid, face, nickname and level, parsed from a JSON string whose
 * user fields sit in a nested object. The constructor parses at once, and the setters let callers
 * overwrite any field afterwards.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

@ModuleTag("liveme:goldcardbid")
@SuppressLint({"ParcelCreator"})
public class LMGoldCardBidMsgContent extends AbsBaseMsgContent {
    private String face;
    private int level;
    private String nickname;
    private String text;
    private String uid;

    public LMGoldCardBidMsgContent(String json) {
        parse(json);
    }

    public String getFace() {
        return this.face;
    }

    public int getLevel() {
        return this.level;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getText() {
        return this.text;
    }

    public String getUid() {
        return this.uid;
    }

    // Text is read from the top level and the other four fields from the nested object. If that
    // object is absent or not an object, those four keep their current values, which are null and
    // 0 after construction. Any exception is printed and swallowed, so fields the parse never
    // reached stay as they were.
    public void parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            this.text = object.optString(util.strings.StringDecoder.decode("", ""));
            JSONObject userObject = object.optJSONObject(util.strings.StringDecoder.decode("", ""));
            if (userObject != null) {
                this.uid = userObject.optString(util.strings.StringDecoder.decode("", ""));
                this.face = userObject.optString(util.strings.StringDecoder.decode("", ""));
                this.nickname = userObject.optString(util.strings.StringDecoder.decode("", ""));
                // optInt gives 0 when the level is missing or cannot be converted to a number.
                this.level = userObject.optInt(util.strings.StringDecoder.decode("", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
