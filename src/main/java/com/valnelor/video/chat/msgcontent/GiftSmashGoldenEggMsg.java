/*
 * Holds the details of a golden-egg gift event: sender and receiver identity, egg appearance and
 * asset links, counters, a video id and a list of gift entries. Instances are either created empty
 * and filled through the setters or public fields, or parsed from a JSON string. When parsing,
 * each nested gift object is turned into a GiftMsgContent by GiftMsgContent.parseGiftMsgContent.
 * The class defines no Parcel CREATOR and has no encoding method of its own.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;
import com.tallavik.immsgmodel.GiftMsgContent;

import app.msgtag.ModuleTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * Silences the Android lint warning for a Parcelable-derived class that has no CREATOR field; this
 * class declares none.
 */
@SuppressLint({"ParcelCreator"})
@ModuleTag("live:giftsmashgoldeneggmsg")
public class GiftSmashGoldenEggMsg extends AbsBaseMsgContent {
    // Most fields are public, so callers may read or write them directly as well as through the
    // getters and setters, and both paths share the same storage. videoId is the only private
    // field and is reachable only through its accessors.
    public int eggAnimationType;
    public int eggCount;
    public String eggIconUrl;
    public String eggMsgImageUrl;
    public String eggName;
    public String eggTrayImageUrl;
    public int eggType;
    public String eggZipUrl;
    public int expAdd;
    // Stays null unless the JSON held a usable array or setGiftList was called, so callers must
    // allow for null as well as for an empty list.
    public List<GiftMsgContent> giftList;
    public int lockType;
    public int originPrice;
    public int retryCount;
    public String rLogo;
    public String rName;
    public String rUid;
    public String sHeadFrameUrl;
    public String sLogo;
    public String sName;
    public String sUid;
    public String textShadowColor;
    private String videoId;

    // Leaves every String and the gift list null and every int 0. By contrast, the JSON
    // constructor gives missing string keys "" instead of null.
    public GiftSmashGoldenEggMsg() {
    }

    public String getrLogo() {
        return this.rLogo;
    }

    public void setrLogo(String rLogo) {
        this.rLogo = rLogo;
    }

    public String getrName() {
        return this.rName;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    public String getsLogo() {
        return this.sLogo;
    }

    public void setsLogo(String sLogo) {
        this.sLogo = sLogo;
    }

    public String getsName() {
        return this.sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getEggMsgImageUrl() {
        return this.eggMsgImageUrl;
    }

    public void setEggMsgImageUrl(String eggMsgImageUrl) {
        this.eggMsgImageUrl = eggMsgImageUrl;
    }

    public String getEggIconUrl() {
        return this.eggIconUrl;
    }

    public void setEggIconUrl(String eggIconUrl) {
        this.eggIconUrl = eggIconUrl;
    }

    public String getEggTrayImageUrl() {
        return this.eggTrayImageUrl;
    }

    public void setEggTrayImageUrl(String eggTrayImageUrl) {
        this.eggTrayImageUrl = eggTrayImageUrl;
    }

    public String getEggZipUrl() {
        return this.eggZipUrl;
    }

    public void setEggZipUrl(String eggZipUrl) {
        this.eggZipUrl = eggZipUrl;
    }

    public int getEggType() {
        return this.eggType;
    }

    public void setEggType(int eggType) {
        this.eggType = eggType;
    }

    public String getEggName() {
        return this.eggName;
    }

    public void setEggName(String eggName) {
        this.eggName = eggName;
    }

    public int getEggAnimationType() {
        return this.eggAnimationType;
    }

    public void setEggAnimationType(int eggAnimationType) {
        this.eggAnimationType = eggAnimationType;
    }

    public int getExpAdd() {
        return this.expAdd;
    }

    public void setExpAdd(int expAdd) {
        this.expAdd = expAdd;
    }

    public int getLockType() {
        return this.lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getOriginPrice() {
        return this.originPrice;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    // Returns the stored list reference itself, so a caller that changes the list also changes
    // this message.
    public List<GiftMsgContent> getGiftList() {
        return this.giftList;
    }

    public void setGiftList(List<GiftMsgContent> giftList) {
        this.giftList = giftList;
    }

    public int getEggCount() {
        return this.eggCount;
    }

    public void setEggCount(int eggCount) {
        this.eggCount = eggCount;
    }

    public String getsUid() {
        return this.sUid;
    }

    public void setsUid(String sUid) {
        this.sUid = sUid;
    }

    public String getrUid() {
        return this.rUid;
    }

    public void setrUid(String rUid) {
        this.rUid = rUid;
    }

    public String getsHeadFrameUrl() {
        return this.sHeadFrameUrl;
    }

    public void setsHeadFrameUrl(String sHeadFrameUrl) {
        this.sHeadFrameUrl = sHeadFrameUrl;
    }

    public String getTextShadowColor() {
        return this.textShadowColor;
    }

    public void setTextShadowColor(String textShadowColor) {
        this.textShadowColor = textShadowColor;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String vid) {
        this.videoId = vid;
    }

    // Parses the string once and assigns each field by key. A missing string key gives "" and a
    // missing int key gives 0. Text that is not valid JSON throws at the JSONObject constructor,
    // leaving every field at its no-arg default.
    public GiftSmashGoldenEggMsg(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            this.sLogo = jsonObject.optString(StringDecoder.decode("", ""));
            this.sName = jsonObject.optString(StringDecoder.decode("", ""));
            this.sUid = jsonObject.optString(StringDecoder.decode("", ""));
            this.rLogo = jsonObject.optString(StringDecoder.decode("", ""));
            this.rName = jsonObject.optString(StringDecoder.decode("", ""));
            this.rUid = jsonObject.optString(StringDecoder.decode("", ""));
            this.eggCount = jsonObject.optInt(StringDecoder.decode("", ""));
            this.eggType = jsonObject.optInt(StringDecoder.decode("", ""));
            this.eggMsgImageUrl = jsonObject.optString(StringDecoder.decode("", ""));
            this.eggTrayImageUrl = jsonObject.optString(StringDecoder.decode("", ""));
            this.eggZipUrl = jsonObject.optString(StringDecoder.decode("", ""));
            this.eggName = jsonObject.optString(StringDecoder.decode("", ""));
            this.eggAnimationType = jsonObject.optInt(StringDecoder.decode("", ""));
            this.expAdd = jsonObject.optInt(StringDecoder.decode("", ""));
            this.lockType = jsonObject.optInt(StringDecoder.decode("", ""));
            this.retryCount = jsonObject.optInt(StringDecoder.decode("", ""));
            this.originPrice = jsonObject.optInt(StringDecoder.decode("", ""));
            this.videoId = jsonObject.optString(StringDecoder.decode("", ""));
            this.sHeadFrameUrl = jsonObject.optString(StringDecoder.decode("", ""));
            this.eggIconUrl = jsonObject.optString(StringDecoder.decode("", ""));
            // optJSONArray returns null when the key is absent or its value is not an array, and
            // in that case giftList is left untouched.
            JSONArray giftJsonArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
            if (giftJsonArray != null) {
                int count = giftJsonArray.length();
                // Pre-sized to the array length, since exactly one entry is added per element.
                ArrayList<GiftMsgContent> GiftList = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    // getJSONObject throws when an element is not an object. For example, with [
                    // {…}, 5 ] the first entry parses, the second throws, and control jumps to the
                    // catch. The partial list is then never assigned, and textShadowColor is not
                    // read.
                    GiftList.add(GiftMsgContent.parseGiftMsgContent(giftJsonArray.getJSONObject(i)));
                }
                this.giftList = GiftList;
            }
            // This is read after the gift array, so it is set only if every gift element parsed
            // without an exception.
            this.textShadowColor = jsonObject.optString(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        StringDecoder.decode("", "");
    }
}
