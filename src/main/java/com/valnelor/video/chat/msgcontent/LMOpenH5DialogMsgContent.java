/*
 * Parses a dialog message from a JSON string, reading all six fields from one nested data object
 * when the constructor calls parse(). Integer flags, the dialog URL, a long time and an embedded
 * string are read with org.json fallbacks, and the setters allow later overrides.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

@ModuleTag("app:popupwindowmsgcontent")
@SuppressLint({"ParcelCreator"})
public class LMOpenH5DialogMsgContent extends AbsBaseMsgContent {
    private String dialogUrl;
    private int isSupportLandscape;
    private int isTransparentBg;
    private String jsonString;
    private long time;
    private int type;

    public LMOpenH5DialogMsgContent(String json) {
        parse(json);
    }

    public String getDialogUrl() {
        return this.dialogUrl;
    }

    public int getIsSupportLandscape() {
        return this.isSupportLandscape;
    }

    public int getIsTransparentBg() {
        return this.isTransparentBg;
    }

    public String getJsonString() {
        return this.jsonString;
    }

    public long getTime() {
        return this.time;
    }

    public int getType() {
        return this.type;
    }

    // If the nested object is missing or not an object, every field keeps its current value, which
    // is null or 0 after construction. Any parse exception is printed and swallowed, leaving the
    // fields not yet read untouched.
    public void parse(String json) {
        try {
            JSONObject dataObject = new JSONObject(json).optJSONObject(util.strings.StringDecoder.decode("", ""));
            if (dataObject != null) {
                this.isSupportLandscape = dataObject.optInt(util.strings.StringDecoder.decode("", ""));
                this.type = dataObject.optInt(util.strings.StringDecoder.decode("", ""));
                this.isTransparentBg = dataObject.optInt(util.strings.StringDecoder.decode("", ""));
                this.dialogUrl = dataObject.optString(util.strings.StringDecoder.decode("", ""));
                // optLong gives 0 when the time is missing or not numeric.
                this.time = dataObject.optLong(util.strings.StringDecoder.decode("", ""));
                // If the value under this key is a JSON object rather than a string, optString
                // returns that object's JSON text.
                this.jsonString = dataObject.optString(util.strings.StringDecoder.decode("", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDialogUrl(String dialogUrl) {
        this.dialogUrl = dialogUrl;
    }

    public void setIsSupportLandscape(int isSupportLandscape) {
        this.isSupportLandscape = isSupportLandscape;
    }

    public void setIsTransparentBg(int isTransparentBg) {
        this.isTransparentBg = isTransparentBg;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
