/*
 * Holds a single url read from a JSON string, plus the inherited common data; the no-argument
 * constructor leaves url null until setUrl fills it.
 */
package com.valnelor.video.chat.msgcontent;

import util.strings.StringDecoder;

import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag(value = "")
public class ChatH5MsgContent extends AbsBaseMsgContent {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ChatH5MsgContent() {}

    public ChatH5MsgContent(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            // optString gives an empty string when the key is absent, while a malformed json
            // string leaves url null and skips the common data.
            url = jsonObj.optString(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }
}
