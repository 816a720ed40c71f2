/*
 * Parses a marquee notice from a JSON string into flat anchor, sender and gift fields plus an
 * optional nested GlobalMarqueeExtra. Unlike the other message bodies here, it declares no encode,
 * Parcel constructor or CREATOR, and the ParcelCreator lint check is suppressed on the class.
 * Every key is read with optString or optInt, so a missing key yields an empty string or 0 instead
 * of failing.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import util.strings.StringDecoder;

import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("live:globalmarqueemsg")
@SuppressLint("ParcelCreator")
public class GlobalMarqueeMsg extends AbsBaseMsgContent {

    /**
     * These are the values for type. A payload without the type key leaves it at 0, which equals
     * TYPE_UNKNOWN.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_SUPER_LUCKY_GIFT = 1;
    public static final int TYPE_SMASH_GOLDEN_EGG_GIFT = 2;
    public static final int TYPE_LUCKY_CARD = 3;
    public static final int TYPE_LUCKY_TURNPLATE = 4;

    public static final int TYPE_MAGIC_GIFT = 5; // 魔法礼物
    public static final int TYPE_NAMING_GIFT = 6;  // 命名礼物
    public static final int TYPE_PERSONPAGE_DRESS = 7;  // 个人主页头像框
    public static final int TYPE_BLINDBOX = 8;

    private String anchorId;// 主播uid
    private String anchorName;// 主播nickname
    private String senderId;// 送礼者uid
    private String senderName;// 送礼者nickname
    private String videoId;// 礼物videoId
    private String content;// 内容
    private int type;// 礼物播放类型：`1-超级幸运礼物`，`2-砸金蛋礼物`，`3-幸运卡`，`4-幸运转盘`，`5-魔法礼物`
    private int rewardMul;// 幸运类型礼物中奖倍数
    private String giftName;// 礼物名
    private int giftCount;// 在幸运类型礼物中指奖励数量
    /**
     * Starts at 1, but the String constructor overwrites it with optInt. A payload without the key
     * therefore sets it to 0, and only the no-argument constructor keeps 1.
     */
    private int giftValue = 1;
    /**
     * Starts as an empty string, and the String constructor also stores an empty string when the
     * key is absent.
     */
    private String giftName2 = "";// 在幸运类型礼物中指奖励道具
    private String giftId;// 礼物id
    private int giftTabType;// 礼物tab类型
    private int giftTabId;// 礼物所属tabId
    private String rareGiftId;// 中奖礼物id
    private String rareGiftName;// 中奖礼物名
    private GlobalMarqueeExtra extra;// 扩展差量信息

    /**
     * Leaves every field at its declared default so callers can fill it through the setters.
     */
    public GlobalMarqueeMsg() {

    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getContent() {
        return content;
    }

    public GlobalMarqueeExtra getExtra() {
        return extra;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }


    public String getGiftName2() {
        return giftName2;
    }

    public int getGiftTabId() {
        return giftTabId;
    }

    public int getGiftTabType() {
        return giftTabType;
    }

    public int getGiftValue() {
        return giftValue;
    }

    public String getRareGiftId() {
        return rareGiftId;
    }

    public String getRareGiftName() {
        return rareGiftName;
    }

    public int getRewardMul() {
        return rewardMul;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(GlobalMarqueeExtra extra) {
        this.extra = extra;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }


    public void setGiftName2(String giftName2) {
        this.giftName2 = giftName2;
    }

    public void setGiftTabId(int giftTabId) {
        this.giftTabId = giftTabId;
    }

    public void setGiftTabType(int giftTabType) {
        this.giftTabType = giftTabType;
    }

    public void setGiftValue(int giftValue) {
        this.giftValue = giftValue;
    }

    public void setRareGiftId(String rareGiftId) {
        this.rareGiftId = rareGiftId;
    }

    public void setRareGiftName(String rareGiftName) {
        this.rareGiftName = rareGiftName;
    }

    public void setRewardMul(int rewardMul) {
        this.rewardMul = rewardMul;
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
     * Holds the label and index read from the nested extra value. Only the String constructor
     * fills it, with an empty string or 0 for missing keys.
     */
    public static class GlobalMarqueeExtra {
        public String label;
        public int index;
    }

    /**
     * If msg is not valid JSON, the first step throws JSONException, which is caught. Every field
     * then keeps its default, so callers get an empty object rather than an error.
     */
    public GlobalMarqueeMsg(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            setAnchorId(jsonObject.optString(StringDecoder.decode("", "")));
            setAnchorName(jsonObject.optString(StringDecoder.decode("", "")));
            setSenderId(jsonObject.optString(StringDecoder.decode("", "")));
            setSenderName(jsonObject.optString(StringDecoder.decode("", "")));
            setVideoId(jsonObject.optString(StringDecoder.decode("", "")));
            jsonObject.optString(StringDecoder.decode("", ""));
            setType(jsonObject.optInt(StringDecoder.decode("", "")));
            setRewardMul(jsonObject.optInt(StringDecoder.decode("", "")));
            setGiftName(jsonObject.optString(StringDecoder.decode("", "")));
            setGiftCount(jsonObject.optInt(StringDecoder.decode("", "")));
            setGiftValue(jsonObject.optInt(StringDecoder.decode("", "")));
            setGiftName2(jsonObject.optString(StringDecoder.decode("", "")));
            setGiftId(jsonObject.optString(StringDecoder.decode("", "")));
            setGiftTabType(jsonObject.optInt(StringDecoder.decode("", "")));
            setGiftTabId(jsonObject.optInt(StringDecoder.decode("", "")));
            setRareGiftId(jsonObject.optString(StringDecoder.decode("", "")));
            setRareGiftName(jsonObject.optString(StringDecoder.decode("", "")));
            // optString returns a nested object as its JSON text, so extra may arrive either as an
            // object or as a string holding one. When the key is absent, optString gives an empty
            // string rather than null. Parsing that string throws JSONException, which is caught
            // after all earlier fields are set, and extra stays null.
            String extraJsnStr = jsonObject.optString(StringDecoder.decode("", ""));
            if (extraJsnStr != null) {
                JSONObject extraJsonObj = new JSONObject(extraJsnStr);
                // Extra is assigned only after the nested text has parsed, so a failed parse never
                // leaves a half-built extra.
                extra = new GlobalMarqueeExtra();
                extra.label = extraJsonObj.optString(StringDecoder.decode("", ""));
                extra.index = extraJsonObj.optInt(StringDecoder.decode("", ""));
            }
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

}
