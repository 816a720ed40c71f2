/*
 * Holds five values parsed from a JSON string: uid, getCoins, giftId, giftTabId and roundTime. The
 * constructor runs parse once, and parse stays public so the same instance can be filled again
 * later. The getters and setters read or replace single values between parses.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * Suppresses Android lint's ParcelCreator check, which flags Parcelable types that declare no
 * CREATOR field.
 */
@SuppressLint({"ParcelCreator"})
@ModuleTag("live:goldeggthanksgivingmsg")
public class LiveActivitiesResultMsgContent extends AbsBaseMsgContent {
    private long getCoins;
    private String giftId;
    private int giftTabId;
    private String roundTime;
    private String uid;

    public LiveActivitiesResultMsgContent(String content) {
        parse(content);
    }

    // Each successful call overwrites all five fields, and keys missing from the JSON give an
    // empty string, 0L or 0 rather than keeping earlier values. Malformed JSON throws in the
    // JSONObject constructor, so no field changes before the exception is caught and printed.
    public void parse(String content) {
        try {
            JSONObject object = new JSONObject(content);
            this.uid = object.optString(StringDecoder.decode("", ""));
            this.getCoins = object.optLong(StringDecoder.decode("", ""));
            this.giftId = object.optString(StringDecoder.decode("", ""));
            this.giftTabId = object.optInt(StringDecoder.decode("", ""));
            this.roundTime = object.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getGetCoins() {
        return this.getCoins;
    }

    public void setGetCoins(long getCoins) {
        this.getCoins = getCoins;
    }

    public String getGiftId() {
        return this.giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public int getGiftTabId() {
        return this.giftTabId;
    }

    public void setGiftTabId(int giftTabId) {
        this.giftTabId = giftTabId;
    }

    public String getRoundTime() {
        return this.roundTime;
    }

    public void setRoundTime(String roundTime) {
        this.roundTime = roundTime;
    }
}
