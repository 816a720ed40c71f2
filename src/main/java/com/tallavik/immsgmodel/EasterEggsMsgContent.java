/*
 * Holds the display data for a gift easter-egg message: gift details, animation settings, styling
 * strings and two groups of s- and r-prefixed logo, name and uid values. The String constructor is
 * the only constructor, and it parses a JSON object and copies eighteen values into fields. After
 * that, the plain getters and setters read or replace those values one at a time. isGiftCombo
 * derives a flag from source, and toString writes the fields back out in the order the constructor
 * reads them.
 */
package com.tallavik.immsgmodel;

import android.annotation.SuppressLint;

import app.codec.TextHelper;
import app.numfmt.ViewHelper;
import app.msgtag.ModuleTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class declares no CREATOR field, and the lint suppression keeps the ParcelCreator check from
 * flagging that.
 */
@ModuleTag(value = "liveme:giftdoublehiteasteregg")
@SuppressLint({"ParcelCreator"})
public class EasterEggsMsgContent extends AbsBaseMsgContent {
    private String animationUrl;
    // Read with optInt, so it is 0 when the key is absent; this class only stores and returns it
    // and never branches on it.
    private int animationType;
    private String giftIcon;
    private String giftId;
    private String giftImage;
    private String giftName;
    private String showContent;
    private String showContentBg;
    private String showHeadBg;
    private String showLogo;
    private String showTxtColor;
    // Exposed through getLogo and setLogo rather than accessors named after the field; showLogo
    // and rLogo have their own getters and setters.
    private String sLogo;
    private String sName;
    private String sUid;
    private String rLogo;
    private String rName;
    private String rUid;
    // Read with optInt, so a JSON object without this key leaves it at 0; isGiftCombo compares it
    // against GIFT_COMBO_EASTER_EGGS.
    private int source;

    public static final int GIFT_COMBO_EASTER_EGGS = 1;

    // Fields are filled only if the whole string parses as a JSON object. If new JSONObject
    // throws, the exception is caught here and every field keeps its Java default (null strings, 0
    // ints), so the object is still created.
    public EasterEggsMsgContent(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString returns an empty string rather than null for a missing key, so after a
            // successful parse none of the sixteen string fields is null; the two optInt reads
            // give 0 instead.
            this.giftId = jsonObject.optString(TextHelper.decode("", ""));
            this.giftImage = jsonObject.optString(TextHelper.decode("", ""));
            this.animationUrl = jsonObject.optString(TextHelper.decode("", ""));
            this.giftIcon = jsonObject.optString(TextHelper.decode("", ""));
            this.giftName = jsonObject.optString(TextHelper.decode("", ""));
            this.animationType = jsonObject.optInt(TextHelper.decode("", ""));
            this.showContent = jsonObject.optString(TextHelper.decode("", ""));

            this.showLogo = jsonObject.optString(TextHelper.decode("", ""));
            this.showContentBg = jsonObject.optString(TextHelper.decode("", ""));
            this.showTxtColor = jsonObject.optString(TextHelper.decode("", ""));
            this.showHeadBg = jsonObject.optString(TextHelper.decode("", ""));
            this.sLogo = jsonObject.optString(TextHelper.decode("", ""));
            this.sName = jsonObject.optString(TextHelper.decode("", ""));
            this.sUid = jsonObject.optString(TextHelper.decode("", ""));
            this.rLogo = jsonObject.optString(TextHelper.decode("", ""));
            this.rName = jsonObject.optString(TextHelper.decode("", ""));
            this.rUid = jsonObject.optString(TextHelper.decode("", ""));
            this.source = jsonObject.optInt(TextHelper.decode("", ""));
        } catch (JSONException e) {
            TextHelper.decode("", "");
            e.getMessage();
        }
    }

    public int getAnimationType() {
        return animationType;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getLogo() {
        return sLogo;
    }

    public String getShowContent() {
        return showContent;
    }

    public String getShowContentBg() {
        return showContentBg;
    }

    public String getShowLogo() {
        return showLogo;
    }

    public int getSource() {
        return source;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setLogo(String sLogo) {
        this.sLogo = sLogo;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public void setShowContentBg(String showContentBg) {
        this.showContentBg = showContentBg;
    }

    public void setShowLogo(String showLogo) {
        this.showLogo = showLogo;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getShowHeadBg() {
        return showHeadBg;
    }

    public void setShowHeadBg(String showHeadBg) {
        this.showHeadBg = showHeadBg;
    }

    public String getShowTxtColor() {
        return showTxtColor;
    }

    public void setShowTxtColor(String showTxtColor) {
        this.showTxtColor = showTxtColor;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsUid() {
        return sUid;
    }

    public void setsUid(String sUid) {
        this.sUid = sUid;
    }

    public String getrLogo() {
        return rLogo;
    }

    public void setrLogo(String rLogo) {
        this.rLogo = rLogo;
    }

    public String getrName() {
        return rName;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    public String getrUid() {
        return rUid;
    }

    public void setrUid(String rUid) {
        this.rUid = rUid;
    }

    // Example: source 1 gives true; source 0 from a missing key, or any value other than 1, gives
    // false.
    public boolean isGiftCombo() {
        return source == GIFT_COMBO_EASTER_EGGS;
    }

    @Override
    public String toString() {
        // Builds a debug string. It starts with the prefix returned by TextHelper.decode, then
        // adds each field in the same order the constructor reads them: strings through
        // appendQuoted with a single-quote character, and animationType through appendInt.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TextHelper.decode("", ""));
        ViewHelper.appendQuoted(stringBuilder, this.giftId, '\'', "", "");
        ViewHelper.appendQuoted(stringBuilder, this.giftImage, '\'', "", "");
        ViewHelper.appendQuoted(stringBuilder, this.animationUrl, '\'', "", "");
        ViewHelper.appendQuoted(stringBuilder, this.giftIcon, '\'', "", "");
        ViewHelper.appendQuoted(stringBuilder, this.giftName, '\'', "", "");
        ViewHelper.appendInt(stringBuilder, this.animationType, "", "");
        ViewHelper.appendQuoted(stringBuilder, this.showContent, '\'', "", "");
        ViewHelper.appendQuoted(stringBuilder, this.showLogo, '\'', "", "");
        ViewHelper.appendQuoted(stringBuilder, this.showContentBg, '\'', "", "");
        ViewHelper.appendQuoted(stringBuilder, this.showTxtColor, '\'', "", "");
        ViewHelper.appendQuoted(stringBuilder, this.showHeadBg, '\'', "", "");
        ViewHelper.appendQuoted(stringBuilder, this.sLogo, '\'', "", "");
        ViewHelper.appendQuoted(stringBuilder, this.sName, '\'', "", "");
        ViewHelper.appendQuoted(stringBuilder, this.sUid, '\'', "", "");
        ViewHelper.appendQuoted(stringBuilder, this.rLogo, '\'', "", "");
        ViewHelper.appendQuoted(stringBuilder, this.rName, '\'', "", "");
        ViewHelper.appendQuoted(stringBuilder, this.rUid, '\'', "", "");
        // source and the closing '}' go into this final call together with the builder, and the
        // String it returns is the result.
        return androidx.appcompat.widget.c_2.n(stringBuilder, this.source, '}');
    }
}
