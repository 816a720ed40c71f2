/*
 * Turns a JSON message string into a gift id and an integer lock type while it is being
 * constructed. Both values are exposed through plain getters and setters.
 */
package com.valnelor.video.chat.gift_v2.cupidgift;

import android.annotation.SuppressLint;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

@ModuleTag("live:cupidheartguide")
@SuppressLint("ParcelCreator")
public class CupidHeartGuideMsgContent extends AbsBaseMsgContent {
    private String giftId;
    private int lockType;

    public CupidHeartGuideMsgContent(String data) {
        parse(data);
    }


    /**
     * optInt returns 0 for a missing or non-numeric key, so a lock type of 0 looks the same as an
     * absent one. If parsing throws, the exception is swallowed; giftId stays null and lockType
     * stays 0.
     */
    private void parse(String data){
        try {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            JSONObject json = new JSONObject(data);
            giftId = json.optString(StringDecoder.decode("", ""));
            lockType= json.optInt(StringDecoder.decode("", ""));
        } catch (Exception e) {
        }
    }

    public String getGiftId() {
        return giftId;
    }


    public int getLockType() {
        return lockType;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }
}
