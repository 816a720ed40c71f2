/*
 * Wraps a JSON string holding an action type and a data payload kept as raw text. The String
 * constructor parses both values, and isTravelAction compares the type with one constant from
 * StringDecoder. The setters can also fill an instance made by the no-argument constructor.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

@ModuleTag("app:gift_actions")
@SuppressLint({"ParcelCreator"})
public class LiveRoomActionsMessage extends AbsBaseMsgContent {
    private String actionsType;
    private String dataJson;

    public LiveRoomActionsMessage() {
    }

    public String getActionsType() {
        return this.actionsType;
    }

    public void setActionsType(String actionsType) {
        this.actionsType = actionsType;
    }

    public String getDataJson() {
        return this.dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    // optString hands back the payload as text without parsing it further, and missing keys give
    // empty strings. If parsing fails, both fields stay null.
    public LiveRoomActionsMessage(String jsonStr) {
        try {
            JSONObject obj = new JSONObject(jsonStr);
            this.actionsType = obj.optString(StringDecoder.decode("", ""));
            this.dataJson = obj.optString(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    // Objects.equals avoids a NullPointerException when actionsType is null, as it is after the
    // no-argument constructor.
    public boolean isTravelAction() {
        return Objects.equals(this.actionsType, StringDecoder.decode("", ""));
    }
}
