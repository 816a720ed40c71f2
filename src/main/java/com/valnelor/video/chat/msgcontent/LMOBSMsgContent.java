/*
 * Holds a scene message as an action code plus its text. It is built either from both values
 * directly or from a JSON string through parse, and parse can be called again later to overwrite
 * both fields.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * A message of the room's outside-broadcast (OBS) scene: an action and its text (the scene's system message
 * shows as a line in the chat list).
 */
@ModuleTag("app:liveobscontent")
@SuppressLint({"ParcelCreator"})
public class LMOBSMsgContent extends AbsBaseMsgContent {
    // The only action code named here, meaning the text is to be sent as a system message.
    public static final int ACTION_SENDSYSTEMMSG = 1;

    private int action;
    private String textMsg;

    public LMOBSMsgContent(int action, String textMsg) {
        this.action = action;
        this.textMsg = textMsg;
    }

    public LMOBSMsgContent(String json) {
        parse(json);
    }

    // Missing keys give 0 and "". Any parse failure, including null or malformed input, is printed
    // and leaves the previous values in place (0 and null after the JSON constructor).
    public void parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            this.action = object.optInt(StringDecoder.decode("", ""));
            this.textMsg = object.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getAction() {
        return this.action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getTextMsg() {
        return this.textMsg;
    }

    public void setTextMsg(String textMsg) {
        this.textMsg = textMsg;
    }
}
