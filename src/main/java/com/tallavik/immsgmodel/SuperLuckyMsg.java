/*
 * Holds one lucky-reward event: the reward amounts and images, the gift, host and sender, the tab,
 * a locked gift, max flags and a pet reward. Instances are normally built from a JSON string whose
 * keys come from TextHelper.combine, then read through the getters; the setters allow building one
 * by hand. The lint suppression covers the absence of a CREATOR field in this class. toString
 * prints only part of the state.
 */
package com.tallavik.immsgmodel;

import app.codec.TextHelper;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("live:superluck")
@SuppressLint("ParcelCreator")
public class SuperLuckyMsg extends AbsBaseMsgContent {

    public static final int MSG_VER = 1;
    //金币
    public static final int REWARD_TYPE_GOLD = 1;
    /**
     * The isMax and isMaxPet flags are plain ints read with optInt, so a missing key leaves 0.
     */
    private int isMaxPet;
    private String rewardPetUrl;
    private String rewardPetImage;
    private int msgVer;
    private int rewardValue;
    private int rewardPower;
    private int rewardType;
    private int totalValue;
    private int isMax;
    private String rewardUrl;
    private String rewardImage;
    private String giftId;
    private String giftName;
    private String giftImage;
    private String hostId;
    private String uid;
    private String uname;
    private String logo;
    private String tabId;
    private String lockGiftId;

    public String getGiftId() {
        return giftId;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getHostId() {
        return hostId;
    }

    public int getIsMax() {
        return isMax;
    }

    public String getLockGiftId() {
        return lockGiftId;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Reads isMaxPet. The getter and setter drop the "is" prefix, so JavaBeans-style tools see the
     * property as maxPet.
     */
    public int getMaxPet() {
        return isMaxPet;
    }

    public int getMsgVer() {
        return msgVer;
    }

    public String getRewardImage() {
        return rewardImage;
    }

    public String getRewardPetImage() {
        return rewardPetImage;
    }

    public String getRewardPetUrl() {
        return rewardPetUrl;
    }

    public int getRewardPower() {
        return rewardPower;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getRewardUrl() {
        return rewardUrl;
    }

    public int getRewardValue() {
        return rewardValue;
    }

    public String getTabId() {
        return tabId;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public void setGiftId(final String giftId) {
        this.giftId = giftId;
    }

    public void setGiftImage(final String giftImage) {
        this.giftImage = giftImage;
    }

    public void setGiftName(final String giftName) {
        this.giftName = giftName;
    }

    public void setHostId(final String hostId) {
        this.hostId = hostId;
    }

    public void setIsMax(final int isMax) {
        this.isMax = isMax;
    }

    public void setLockGiftId(final String lockGiftId) {
        this.lockGiftId = lockGiftId;
    }

    public void setLogo(final String logo) {
        this.logo = logo;
    }

    public void setMaxPet(final int maxPet) {
        isMaxPet = maxPet;
    }

    public void setMsgVer(final int msgVer) {
        this.msgVer = msgVer;
    }

    public void setRewardImage(final String rewardImage) {
        this.rewardImage = rewardImage;
    }

    public void setRewardPetImage(final String rewardPetImage) {
        this.rewardPetImage = rewardPetImage;
    }

    public void setRewardPetUrl(final String rewardPetUrl) {
        this.rewardPetUrl = rewardPetUrl;
    }

    public void setRewardPower(final int rewardPower) {
        this.rewardPower = rewardPower;
    }

    public void setRewardType(final int rewardType) {
        this.rewardType = rewardType;
    }

    public void setRewardUrl(final String rewardUrl) {
        this.rewardUrl = rewardUrl;
    }

    public void setRewardValue(final int rewardValue) {
        this.rewardValue = rewardValue;
    }

    public void setTabId(final String tabId) {
        this.tabId = tabId;
    }

    public void setTotalValue(final int totalValue) {
        this.totalValue = totalValue;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }

    public void setUname(final String uname) {
        this.uname = uname;
    }

    /**
     * Appends each value after a label from TextHelper.combine, closes most values with a single
     * quote and the last with '}'. isMax, rewardUrl, isMaxPet, rewardPetUrl and rewardPetImage are
     * not printed.
     */
    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TextHelper.combine("", ""))
                .append(msgVer).append('\'');
        stringBuilder.append(TextHelper.combine("", ""))
                .append(rewardValue).append('\'');
        stringBuilder.append(TextHelper.combine("", ""))
                .append(rewardPower).append('\'');
        stringBuilder.append(TextHelper.combine("", ""))
                .append(rewardImage).append('\'');
        stringBuilder.append(TextHelper.combine("", ""))
                .append(rewardType).append('\'');
        stringBuilder.append(TextHelper.combine("", ""))
                .append(totalValue).append('\'');
        stringBuilder.append(TextHelper.combine("", ""))
                .append(giftId).append('\'');
        stringBuilder.append(TextHelper.combine("", ""))
                .append(giftName).append('\'');
        stringBuilder.append(TextHelper.combine("", ""))
                .append(giftImage).append('\'');
        stringBuilder.append(TextHelper.combine("", ""))
                .append(hostId).append('\'');
        stringBuilder.append(TextHelper.combine("", ""))
                .append(uid).append('\'');
        stringBuilder.append(TextHelper.combine("", ""))
                .append(uname).append('\'');
        stringBuilder.append(TextHelper.combine("", ""))
                .append(logo).append('\'');
        stringBuilder.append(TextHelper.combine("", ""))
                .append(tabId).append('\'');
        stringBuilder.append(TextHelper.combine("", ""))
                .append(lockGiftId).append('}');
        return stringBuilder.toString();
    }

    /**
     * Leaves every int at 0 and every String at null until the setters are called.
     */
    public SuperLuckyMsg() {
    }

    /**
     * If the text is not valid JSON, the JSONObject constructor throws before any field is
     * assigned, so every field keeps its default. Once parsing succeeds, each missing key gives 0
     * or an empty string. That differs from the no-arg constructor, where Strings stay null.
     */
    public SuperLuckyMsg(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optInt coerces where org.json can: a value sent as the string "12" still gives 12,
            // while a non-numeric string gives 0.
            msgVer = jsonObject.optInt(TextHelper.combine("", ""));
            rewardValue = jsonObject.optInt(TextHelper.combine("", ""));
            rewardPower = jsonObject.optInt(TextHelper.combine("", ""));
            rewardImage = jsonObject.optString(TextHelper.combine("", ""));
            rewardType = jsonObject.optInt(TextHelper.combine("", ""));
            totalValue = jsonObject.optInt(TextHelper.combine("", ""));
            giftId = jsonObject.optString(TextHelper.combine("", ""));
            giftName = jsonObject.optString(TextHelper.combine("", ""));
            giftImage = jsonObject.optString(TextHelper.combine("", ""));
            hostId = jsonObject.optString(TextHelper.combine("", ""));
            uid = jsonObject.optString(TextHelper.combine("", ""));
            uname = jsonObject.optString(TextHelper.combine("", ""));
            logo = jsonObject.optString(TextHelper.combine("", ""));
            tabId = jsonObject.optString(TextHelper.combine("", ""));
            lockGiftId = jsonObject.optString(TextHelper.combine("", ""));
            // The max flags and the pet reward fields are read last and sit outside toString's
            // output.
            isMax = jsonObject.optInt(TextHelper.combine("", ""));
            rewardUrl = jsonObject.optString(TextHelper.combine("", ""));
            isMaxPet = jsonObject.optInt(TextHelper.combine("", ""));
            rewardPetUrl = jsonObject.optString(TextHelper.combine("", ""));
            rewardPetImage = jsonObject.optString(TextHelper.combine("", ""));
        } catch (final JSONException e) {
            TextHelper.combine("", "");
            e.getMessage();
        }
    }
}
