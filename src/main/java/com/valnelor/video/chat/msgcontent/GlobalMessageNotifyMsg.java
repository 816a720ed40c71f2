/*
 * Holds a notification payload about a gift event in a live room: anchor and sender identities,
 * the video id, the gift name, a type code, a count and an extra string. The data arrives as a
 * JSON string that the string constructor parses once. After that the fields are only read and
 * changed through the getters and setters; count and extra are also public. Parsing uses opt
 * lookups, so an absent key gives an empty string or zero rather than an error.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag(value = "live:globalmessagenotifymsg")
@SuppressLint("ParcelCreator")
public class GlobalMessageNotifyMsg extends AbsBaseMsgContent {

    /**
     * The type field is compared against these two codes; a missing type key parses to 0, which
     * equals TYPE_UNKNOWN.
     */
    public static final int TYPE_SMASH_GOLDEN_EGG_MSG = 1;
    public static final int TYPE_UNKNOWN = 0;
    private String anchorId;
    private String anchorName;
    /**
     * count and extra are public, so callers can write them directly as well as through their
     * setters.
     */
    public int count;
    public String extra;
    private String giftName;
    private String senderId;
    private String senderName;
    private int type;
    private String videoId;

    public String getAnchorId() {
        return this.anchorId;
    }

    public String getAnchorName() {
        return this.anchorName;
    }

    public int getCount() {
        return this.count;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public String getSenderId() {
        return this.senderId;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public int getType() {
        return this.type;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }


    /**
     * Leaves every String field null and both ints at 0, unlike the JSON constructor, which gives
     * empty strings for absent keys.
     */
    public GlobalMessageNotifyMsg() {
    }

    /**
     * optString and optInt return an empty string or 0 for a missing or mismatched key, so a
     * partial JSON object still fills every field.
     */
    public GlobalMessageNotifyMsg(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            this.anchorId = jsonObject.optString(StringDecoder.decode("", ""));
            this.anchorName = jsonObject.optString(StringDecoder.decode("", ""));
            this.senderId = jsonObject.optString(StringDecoder.decode("", ""));
            this.senderName = jsonObject.optString(StringDecoder.decode("", ""));
            this.videoId = jsonObject.optString(StringDecoder.decode("", ""));
            this.giftName = jsonObject.optString(StringDecoder.decode("", ""));
            // type and count go through optInt, which yields 0 when the value cannot be read as a
            // number.
            this.type = jsonObject.optInt(StringDecoder.decode("", ""));
            this.count = jsonObject.optInt(StringDecoder.decode("", ""));
            this.extra = jsonObject.optString(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }
}
