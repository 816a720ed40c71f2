/*
 * Message content tagged "live:setgifthideeffect" that carries a gift resource and the sender's
 * and receiver's head photos read from a JSON string. A missing key becomes an empty string. A
 * string that is not a JSON object leaves all three fields null, because the exception is caught
 * and dropped.
 */
package com.valnelor.video.chat.gift_v2.giftset;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

@ModuleTag("live:setgifthideeffect")
@SuppressLint("ParcelCreator")
public class GiftSetHideEffectMessage extends AbsBaseMsgContent {
    private String giftRes;
    private String senderHeadPhoto;
    private String recverHeadPhoto;

    public GiftSetHideEffectMessage() {
    }

    public GiftSetHideEffectMessage(String str) {
        try {
            // Only this parse can throw, since optString never does, so either all three fields
            // are set or none are.
            JSONObject jsonObj = new JSONObject(str);
            giftRes = jsonObj.optString(StringDecoder.decrypt("", ""));
            recverHeadPhoto = jsonObj.optString(StringDecoder.decrypt("", ""));
            senderHeadPhoto = jsonObj.optString(StringDecoder.decrypt("", ""));
        } catch (JSONException e) {
            StringDecoder.decrypt("", "");
            e.getMessage();
        }

    }

    public String getGiftRes() {
        return giftRes;
    }

    /**
     * The getter and setter use "Receive" while the field is recverHeadPhoto; all of them refer to
     * the same value.
     */
    public String getReceiveHeadPhoto() {
        return recverHeadPhoto;
    }

    public String getSenderHeadPhoto() {
        return senderHeadPhoto;
    }

    public void setGiftRes(String giftRes) {
        this.giftRes = giftRes;
    }

    public void setReceiveHeadPhoto(String receiverHeadPhoto) {
        this.recverHeadPhoto = receiverHeadPhoto;
    }

    public void setSenderHeadPhoto(String senderHeadPhoto) {
        this.senderHeadPhoto = senderHeadPhoto;
    }

}
