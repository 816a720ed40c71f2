/*
 * Parses a room-attributes change message into plain fields: a uid, a speech border, a room title
 * background, four LabeledValue backgrounds from one nested object, two live backgrounds from
 * another nested object, and a full background URL. All parsing happens in the constructor through
 * parse; after that the class only exposes getters.
 */
package com.valnelor.video.chat.presenter.roomlevel;

import android.annotation.SuppressLint;

import app.live.extras.LabeledValue;
import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("live:room_attrs_change")
@SuppressLint("ParcelCreator")
public class RoomLevelPriviChangeMsg extends AbsBaseMsgContent {
    private String uid;

    private String speechBorder;

    private String roomTitleBg;

    private LabeledValue topBg;
    private LabeledValue topDynamicBg;
    private LabeledValue bottomBg;
    private LabeledValue bottomDynamicBg;

    private String liveTopBg;
    private String liveBottomBg;

    private String fullBgUrl;


    public RoomLevelPriviChangeMsg(String str) {
        parse(str);
    }

    public LabeledValue getBottomBg() {
        return bottomBg;
    }

    public LabeledValue getBottomDynamicBg() {
        return bottomDynamicBg;
    }

    public String getFullBgUrl() {
        return fullBgUrl;
    }

    public String getLiveBottomBg() {
        return liveBottomBg;
    }

    public String getLiveTopBg() {
        return liveTopBg;
    }

    public String getRoomTitleBg() {
        return roomTitleBg;
    }

    public String getSpeechBorder() {
        return speechBorder;
    }

    public LabeledValue getTopBg() {
        return topBg;
    }

    public LabeledValue getTopDynamicBg() {
        return topDynamicBg;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Invalid JSON is printed and leaves every field null. Otherwise a missing top-level string
     * key gives "", since optString without a fallback returns the empty string for absent keys.
     */
    public void parse(String rawMessage) {
        String fieldName1 = StringDecoder.decode("", "");
        String fieldName2 = StringDecoder.decode("", "");

        try {
            JSONObject jsonObject = new JSONObject(rawMessage);
            uid = jsonObject.optString(StringDecoder.decode("", ""));
            speechBorder = jsonObject.optString(StringDecoder.decode("", ""));
            roomTitleBg = jsonObject.optString(StringDecoder.decode("", ""));

            JSONObject json2 = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            // Without this nested object the four LabeledValue fields stay null; with it, each
            // sub-object, possibly null, is handed to LabeledValue.parse as is.
            if (json2 != null) {
                JSONObject topJson = json2.optJSONObject(StringDecoder.decode("", ""));
                topBg = LabeledValue.parse(topJson);
                topDynamicBg = LabeledValue.parse(json2.optJSONObject(StringDecoder.decode("", "")));
                bottomBg = LabeledValue.parse(json2.optJSONObject(StringDecoder.decode("", "")));
                bottomDynamicBg = LabeledValue.parse(json2.optJSONObject(StringDecoder.decode("", "")));
            }

            JSONObject live = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            // Same pattern: liveTopBg and liveBottomBg stay null when this object is missing, and
            // become "" when only a key inside it is missing.
            if (live != null){
                liveTopBg = live.optString(StringDecoder.decode("", ""));
                liveBottomBg = live.optString(StringDecoder.decode("", ""));
            }

            fullBgUrl = jsonObject.optString(StringDecoder.decode("", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
