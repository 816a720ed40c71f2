/*
 * Wraps a message body whose JSON text carries two string values, vid and uid. The constructor
 * hands the raw text to the base class, then parses it once, and the getters return what parse
 * stored.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import util.strings.StringDecoder;

@ModuleTag("liveme:passmutecontent")
@SuppressLint("ParcelCreator")
public class PassMuteContentMessage extends AbsBaseMsgContent {

    private String vid;
    private String uid;
    public PassMuteContentMessage(String userData) {
        super(userData);
        parse(userData);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public String getUid() {
        return this.uid;
    }

    public String getVid() {
        return this.vid;
    }

    /**
     * Malformed JSON is swallowed, which leaves both fields null. A valid object that lacks a key
     * yields an empty string, because optString defaults to one.
     */
    public void parse(String userData) {
        try {
            JSONObject jsonObject = new JSONObject(userData);
            this.vid = jsonObject.optString(StringDecoder.decode("", ""));
            this.uid = jsonObject.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
        }
    }
}
