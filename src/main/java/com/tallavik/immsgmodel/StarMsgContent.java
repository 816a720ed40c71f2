/*
 * Holds one gift message in a chat: the sender (the s-prefixed fields), the receiver (the
 * r-prefixed fields), the gift and its amounts, the panel and combo styles, and the text and
 * images shown with it. The message travels two ways, as JSON bytes through encode() and the
 * byte[] constructor, and as a Parcel through writeToParcel() and the Parcel constructor. Both
 * paths also carry BaseContent's common data through its read and write helpers. The gift type is
 * stored as a key string and mapped back to a CommonsSDK.GiftType by getGiftTypeByKey.
 * probabilityOfSend and probabilityOfShow tell the caller how likely the message is to be sent or
 * shown on a given loop.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.hl.live.utils.CommonsSDK;

import app.util2.ChatUtils;

import app.codec.TextHelper;
import app.format2.UiHelper;
import app.numfmt.ViewHelper;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:starmsgcontent", flag = 3)
public class StarMsgContent extends BaseContent {
    public static final int TYPE_STAR = 260;

    private String sUid = "";  // user id
    private String sLogo = "";  // user head iamge
    private String sMyName = "";  // user name
    /**
     * Each constructor replaces this default. The only exception is a failed JSON parse in the
     * byte[] constructor, which stops before setStar is reached.
     */
    private String mStar = TextHelper.combine("", "");
    /**
     * Raw gift-type key read from JSON. The byte[] constructor maps it into giftType, while the
     * Parcel path carries trans and the giftType key as two separate strings.
     */
    public String trans = "";
    private String param1;
    private String param2;
    private String giftImage;
    private String orderStamp;
    private int giftCount;
    private String mGiftUrl;
    private int animationType;
    private String totalStar; // total star of all order

    private String rUid;
    private String rName;
    private String rLogo;

    private int isRecharge;
    private int gradeCount = 0;
    private CommonsSDK.GiftType giftType;

    private int panelStyle;
    private int comboStyle;
    /**
     * -1 marks an unset value. JSON decoding keeps this meaning because optInt falls back to -1
     * when the key is missing.
     */
    private int originPrice = -1;
    private int expAdd = -1;
    private int lockType;

    private String showContent; // 表白语
    private String showLogo;
    private String showContentBg; // 表白语背景
    private String showTxtColor;
    private String showHeadBg;

    /**
     * Both NFT flags go over the wire as ints, 1 for true and 0 for false.
     */
    private boolean nftReceiver;
    private boolean nftSender;

    /**
     * numdiamond becomes mStar and snum2 becomes totalStar. The receiver, style, show and NFT
     * fields keep their defaults, and giftType stays null, so encode() writes "" for its key.
     */
    public StarMsgContent(String myName, String logo, String uid, String param1, String param2,
                          String giftimg, String orderstamp, int giftcount, String giftUrl, int animationType,
                          String numdiamond, String snum2, int isRecharge) {
        this.sLogo = logo;
        this.sMyName = myName;
        this.sUid = uid;
        this.param1 = param1;
        this.param2 = param2;
        this.giftImage = giftimg;
        this.orderStamp = orderstamp;
        this.giftCount = giftcount;
        this.mGiftUrl = giftUrl;
        this.animationType = animationType;
        mStar = numdiamond;
        this.totalStar = snum2;
        this.isRecharge = isRecharge;
    }

    /**
     * If the text is malformed, the JSONObject constructor throws and no field below is set, so
     * all fields keep their defaults. optString returns "" and optInt returns 0, or the given
     * fallback, for any missing key.
     */
    public StarMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, TextHelper.combine("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            setLogo(jsonObj.optString(TextHelper.combine("", "")));
            setMyName(jsonObj.optString(TextHelper.combine("", "")));
            setUid(jsonObj.optString(TextHelper.combine("", "")));
            setParam1(jsonObj.optString(TextHelper.combine("", "")));
            setParam2(jsonObj.optString(TextHelper.combine("", "")));
            setGiftImage(jsonObj.optString(TextHelper.combine("", "")));
            setOrderStamp(jsonObj.optString(TextHelper.combine("", "")));
            setGiftCount(jsonObj.optInt(TextHelper.combine("", "")));
            setGiftUrl(jsonObj.optString(TextHelper.combine("", "")));
            setAnimationType(jsonObj.optInt(TextHelper.combine("", "")));
            setStar(jsonObj.optString(TextHelper.combine("", "")));
            setTotalStar(jsonObj.optString(TextHelper.combine("", "")));
            // JSON lookups are keyed, so the position of the common-data read here does not
            // matter. The Parcel constructor is different: there the order is fixed.
            readCommonDataFromJson(jsonObj);

            setrUid(jsonObj.optString(TextHelper.combine("", "")));
            setrName(jsonObj.optString(TextHelper.combine("", "")));
            setrLogo(jsonObj.optString(TextHelper.combine("", "")));

            setIsRecharge(jsonObj.optInt(TextHelper.combine("", ""), 0));

            trans = jsonObj.optString(TextHelper.combine("", ""));
            // Rebuilds giftType from trans. An empty or unknown key gives COMMON, not null.
            setGiftType(getGiftTypeByKey(trans));
            setGradeCount(jsonObj.optInt(TextHelper.combine("", "")));

            setPanelStyle(jsonObj.optInt(TextHelper.combine("", "")));
            setComboStyle(jsonObj.optInt(TextHelper.combine("", "")));
            // The fallback of -1 matches the field default, so a message without this key still
            // reads as unset.
            setOriginPrice(jsonObj.optInt(TextHelper.combine("", ""), -1));
            setExpAdd(jsonObj.optInt(TextHelper.combine("", ""), -1));
            setLockType(jsonObj.optInt(TextHelper.combine("", ""), 0));

            setShowContent(jsonObj.optString(TextHelper.combine("", "")));
            setShowLogo(jsonObj.optString(TextHelper.combine("", "")));
            setShowContentBg(jsonObj.optString(TextHelper.combine("", "")));
            setShowTxtColor(jsonObj.optString(TextHelper.combine("", "")));
            setShowHeadBg(jsonObj.optString(TextHelper.combine("", "")));
            // Only the value 1 sets the flag. A missing key gives 0, and any other number also
            // reads as false.
            setNftReceiver(jsonObj.optInt(TextHelper.combine("", ""), 0) == 1);
            setNftSender(jsonObj.optInt(TextHelper.combine("", ""), 0) == 1);
        } catch (JSONException e) {
            String strformat = TextHelper.combine("", "");
            strformat += e.getMessage();

        }
    }

    /**
     * Compares the key to each type's getKey() without regard to case, checking RENDABEX first and
     * VCALL second. Anything that ChatUtils.isEmpty reports as empty, or that matches neither key,
     * returns COMMON. For example, the VCALL key written in upper case still gives VCALL.
     */
    public CommonsSDK.GiftType getGiftTypeByKey(String key) {
        if (!ChatUtils.isEmpty(key) && key.equalsIgnoreCase(CommonsSDK.GiftType.RENDABEX.getKey()))
            return CommonsSDK.GiftType.RENDABEX;
        else if (!ChatUtils.isEmpty(key) && key.equalsIgnoreCase(CommonsSDK.GiftType.VCALL.getKey()))
            return CommonsSDK.GiftType.VCALL;
        else
            return CommonsSDK.GiftType.COMMON;
    }

    /**
     * A grade gift is any message with a gradeCount of at least 1. gradeCount defaults to 0 and
     * decodes to 0 when its key is missing.
     */
    public boolean isGradeGift() {
        return getGradeCount() > 0;
    }

    /**
     * Writes every field under its own key and then appends the common data. In org.json, putting
     * a null value removes the key, so a null field such as param1 is left out and decodes back as
     * "" through optString.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(TextHelper.combine("", ""), sLogo);
            jsonObj.put(TextHelper.combine("", ""), sMyName);
            jsonObj.put(TextHelper.combine("", ""), sUid);
            jsonObj.put(TextHelper.combine("", ""), param1);
            jsonObj.put(TextHelper.combine("", ""), param2);
            jsonObj.put(TextHelper.combine("", ""), giftImage);
            jsonObj.put(TextHelper.combine("", ""), orderStamp);
            jsonObj.put(TextHelper.combine("", ""), giftCount);
            jsonObj.put(TextHelper.combine("", ""), mGiftUrl);
            jsonObj.put(TextHelper.combine("", ""), animationType);
            jsonObj.put(TextHelper.combine("", ""), mStar);
            jsonObj.put(TextHelper.combine("", ""), totalStar);
            jsonObj.put(TextHelper.combine("", ""), rUid);
            jsonObj.put(TextHelper.combine("", ""), rName);
            jsonObj.put(TextHelper.combine("", ""), rLogo);

            jsonObj.put(TextHelper.combine("", ""), isRecharge);

            // A null giftType is written as "" so the key is always present. Decoding then maps it
            // to COMMON.
            jsonObj.put(TextHelper.combine("", ""), null != giftType ? giftType.getKey() : "");
            jsonObj.put(TextHelper.combine("", ""), gradeCount);

            jsonObj.put(TextHelper.combine("", ""), panelStyle);
            jsonObj.put(TextHelper.combine("", ""), comboStyle);
            jsonObj.put(TextHelper.combine("", ""), originPrice);
            jsonObj.put(TextHelper.combine("", ""), expAdd);
            jsonObj.put(TextHelper.combine("", ""), lockType);

            jsonObj.put(TextHelper.combine("", ""), showContent);
            jsonObj.put(TextHelper.combine("", ""), showLogo);
            jsonObj.put(TextHelper.combine("", ""), showContentBg);
            jsonObj.put(TextHelper.combine("", ""), showTxtColor);
            jsonObj.put(TextHelper.combine("", ""), showHeadBg);
            // The booleans are written as 1 or 0 to match the == 1 checks in both decoders.
            jsonObj.put(TextHelper.combine("", ""), isNftReceiver() ? 1 : 0);
            jsonObj.put(TextHelper.combine("", ""), isNftSender() ? 1 : 0);

            writeCommonDataToJson(jsonObj);

        } catch (JSONException e) {
            String strformat = TextHelper.combine("", "");
            strformat += e.getMessage();

        }

        try {
            // Returns null if the charset named by TextHelper is not supported, so callers of
            // encode() may receive null.
            return jsonObj.toString().getBytes(TextHelper.combine("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lets the Android Parcel system rebuild instances through the Parcel constructor below.
     */
    public static final Parcelable.Creator<StarMsgContent> CREATOR = new Parcelable.Creator<StarMsgContent>() {
        @Override
        public StarMsgContent createFromParcel(Parcel source) {
            return new StarMsgContent(source);
        }

        @Override
        public StarMsgContent[] newArray(int size) {
            return new StarMsgContent[size];
        }
    };

    /**
     * Parcel reads are positional, so this sequence must match writeToParcel exactly, one item for
     * each write. The common data sits after totalStar and before isRecharge on both sides. Moving
     * or adding a field on only one side shifts every later value.
     */
    public StarMsgContent(Parcel in) {
        setLogo(ParcelUtils.readFromParcel(in));
        setMyName(ParcelUtils.readFromParcel(in));
        setUid(ParcelUtils.readFromParcel(in));
        setParam1(ParcelUtils.readFromParcel(in));
        setParam2(ParcelUtils.readFromParcel(in));
        setGiftImage(ParcelUtils.readFromParcel(in));
        setOrderStamp(ParcelUtils.readFromParcel(in));
        setGiftCount(ParcelUtils.readIntFromParcel(in));
        setGiftUrl(ParcelUtils.readFromParcel(in));
        setAnimationType(ParcelUtils.readIntFromParcel(in));
        setStar(ParcelUtils.readFromParcel(in));
        setTotalStar(ParcelUtils.readFromParcel(in));
        readCommonDataFromParcel(in);

        setIsRecharge(ParcelUtils.readIntFromParcel(in));

        // trans is read before the receiver fields, and the receiver fields arrive as rLogo,
        // rName, rUid. This follows the write order, not the JSON order.
        trans = ParcelUtils.readFromParcel(in);
        setrLogo(ParcelUtils.readFromParcel(in));
        setrName(ParcelUtils.readFromParcel(in));
        setrUid(ParcelUtils.readFromParcel(in));
        // The gift type comes back as its key string. A null giftType is written as "" and returns
        // as COMMON, so a round trip turns null into COMMON.
        setGiftType(getGiftTypeByKey(ParcelUtils.readFromParcel(in)));

        setGradeCount(ParcelUtils.readIntFromParcel(in));

        setPanelStyle(ParcelUtils.readIntFromParcel(in));
        setComboStyle(ParcelUtils.readIntFromParcel(in));
        setOriginPrice(ParcelUtils.readIntFromParcel(in));
        setExpAdd(ParcelUtils.readIntFromParcel(in));
        setLockType(ParcelUtils.readIntFromParcel(in));

        setShowContent(ParcelUtils.readFromParcel(in));
        setShowLogo(ParcelUtils.readFromParcel(in));
        setShowContentBg(ParcelUtils.readFromParcel(in));
        setShowTxtColor(ParcelUtils.readFromParcel(in));
        setShowHeadBg(ParcelUtils.readFromParcel(in));
        // Same 1/0 convention as writeToParcel. Any value other than 1 becomes false.
        setNftReceiver(ParcelUtils.readIntFromParcel(in) == 1);
        setNftSender(ParcelUtils.readIntFromParcel(in) == 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write here must stay in step with the matching read in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, sLogo);
        ParcelUtils.writeToParcel(dest, sMyName);
        ParcelUtils.writeToParcel(dest, sUid);
        ParcelUtils.writeToParcel(dest, param1);
        ParcelUtils.writeToParcel(dest, param2);
        ParcelUtils.writeToParcel(dest, giftImage);
        ParcelUtils.writeToParcel(dest, orderStamp);
        ParcelUtils.writeToParcel(dest, giftCount);
        ParcelUtils.writeToParcel(dest, mGiftUrl);
        ParcelUtils.writeToParcel(dest, animationType);
        ParcelUtils.writeToParcel(dest, mStar);
        ParcelUtils.writeToParcel(dest, totalStar);
        writeCommonDataToParcel(dest);

        ParcelUtils.writeToParcel(dest, isRecharge);

        ParcelUtils.writeToParcel(dest, trans);
        ParcelUtils.writeToParcel(dest, rLogo);
        ParcelUtils.writeToParcel(dest, rName);
        ParcelUtils.writeToParcel(dest, rUid);
        // A null type is written as "" so the reader always finds a string in this slot.
        ParcelUtils.writeToParcel(dest, null == giftType ? "" : giftType.getKey());

        ParcelUtils.writeToParcel(dest, gradeCount);

        ParcelUtils.writeToParcel(dest, panelStyle);
        ParcelUtils.writeToParcel(dest, comboStyle);
        ParcelUtils.writeToParcel(dest, originPrice);
        ParcelUtils.writeToParcel(dest, expAdd);
        ParcelUtils.writeToParcel(dest, lockType);

        ParcelUtils.writeToParcel(dest, showContent);
        ParcelUtils.writeToParcel(dest, showLogo);
        ParcelUtils.writeToParcel(dest, showContentBg);
        ParcelUtils.writeToParcel(dest, showTxtColor);
        ParcelUtils.writeToParcel(dest, showHeadBg);
        ParcelUtils.writeToParcel(dest, isNftReceiver() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, isNftSender() ? 1 : 0);
    }

    @Override
    public double probabilityOfSend(int loopCount) {
        return 1;
    }

    @Override
    public double probabilityOfShow(int loopCount) {
        // The order of these checks decides the result. At loop 0 or below, even a multi-gift
        // message shows.
        if (loopCount <= 0) {
            return 1.0;
        }

        // After the first loop, a message with more than one gift is never shown again.
        if (getGiftCount() > 1) {
            return 0.0;
        }

        // The user's own messages keep full visibility. Other messages grow linearly with the
        // loop: loopCount 50 gives 0.0001 × 50 = 0.005.
        if (getIsMine()) {
            return 1.0;
        } else {
            return 0.0001 * loopCount;
        }
    }

    /**
     * Builds a labelled debug string. UiHelper.appendTwo handles the string fields and
     * ViewHelper.appendIntPair the int fields. Receiver, recharge, grade, style, lock, price,
     * experience and NFT fields are left out.
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append(TextHelper.combine("", ""));
        UiHelper.appendTwo(str, param2, "", "");
        UiHelper.appendTwo(str, sMyName, "", "");
        UiHelper.appendTwo(str, sUid, "", "");
        UiHelper.appendTwo(str, mStar, "", "");
        UiHelper.appendTwo(str, orderStamp, "", "");
        ViewHelper.appendIntPair(str, giftCount, "", "");
        ViewHelper.appendIntPair(str, animationType, "", "");
        UiHelper.appendTwo(str, totalStar, "", "");
        // The common data, gift URL and getIsMine() are appended directly rather than through the
        // helpers.
        str.append(commonData).
                append(TextHelper.combine("", "")).append(mGiftUrl).append(TextHelper.combine("", "")).append(getIsMine()).append(TextHelper.combine("", ""));
        UiHelper.appendTwo(str, param1, "", "");
        UiHelper.appendTwo(str, giftImage, "", "");
        UiHelper.appendTwo(str, showContent, "", "");
        UiHelper.appendTwo(str, showLogo, "", "");
        UiHelper.appendTwo(str, showContentBg, "", "");
        UiHelper.appendTwo(str, showTxtColor, "", "");

        // showHeadBg is appended last without a label helper, which ends the string.
        return str.append(showHeadBg).toString();
    }

    /**
     * The star amount is kept as the string received, not parsed into a number.
     */
    public String getStar() {
        return mStar;
    }

    public void setStar(String star) {
        mStar = star;
    }

    public String getTotalStar() {
        return totalStar;
    }

    public void setTotalStar(String totalstar) {
        totalStar = totalstar;
    }

    public String getrUid() {
        return rUid;
    }

    public void setrUid(String uid) {
        rUid = uid;
    }

    public String getrName() {
        return rName;
    }

    public void setrName(String rname) {
        rName = rname;
    }

    public String getrLogo() {
        return rLogo;
    }

    public void setrLogo(String rlogo) {
        rLogo = rlogo;
    }

    /**
     * Passed through as received. JSON decoding falls back to 0 when the key is missing.
     */
    public int getIsRecharge() {
        return isRecharge;
    }

    public void setIsRecharge(int isrecharge) {
        isRecharge = isrecharge;
    }

    public int getGradeCount() {
        return gradeCount;
    }

    /**
     * Any positive value makes isGradeGift() true.
     */
    public void setGradeCount(int mGradeCount) {
        this.gradeCount = mGradeCount;
    }

    public String getTrans() {
        return trans;
    }

    /**
     * Setting trans here does not update giftType. Only the byte[] constructor derives one from
     * the other.
     */
    public void setTrans(String trans) {
        this.trans = trans;
    }

    public CommonsSDK.GiftType getGiftType() {
        return giftType;
    }

    /**
     * Setting giftType does not update trans. encode() writes the type's key under its own entry,
     * and writeToParcel writes both values.
     */
    public void setGiftType(CommonsSDK.GiftType giftType) {
        this.giftType = giftType;
    }

    public String getUid() {
        return sUid;
    }

    public void setUid(String Uid) {
        sUid = Uid;
    }

    public String getLogo() {
        return sLogo;
    }

    public void setLogo(String logo) {
        sLogo = logo;
    }

    public String getMyName() {
        return sMyName;
    }

    public void setMyName(String name) {
        sMyName = name;

    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String img) {
        giftImage = img;
    }

    public String getOrderStamp() {
        return orderStamp;
    }

    public void setOrderStamp(String stamp) {
        this.orderStamp = stamp;
    }

    public int getGiftCount() {
        return giftCount;
    }

    /**
     * probabilityOfShow reads this count: above 1, the message stops showing after the first loop.
     */
    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getGiftUrl() {
        return mGiftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.mGiftUrl = giftUrl;
    }

    public int getAnimationType() {
        return animationType;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public int getPanelStyle() {
        return panelStyle;
    }

    public void setPanelStyle(int panelStyle) {
        this.panelStyle = panelStyle;
    }

    /**
     * True only when giftType is RENDABEX. Null and all other types give false.
     */
    public boolean isPkOtherGift() {
        return giftType != null && giftType == CommonsSDK.GiftType.RENDABEX;
    }

    public int getComboStyle() {
        return comboStyle;
    }

    public void setComboStyle(int comboStyle) {
        this.comboStyle = comboStyle;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    /**
     * Use -1 to mark the price as unset, matching the field default and the JSON fallback.
     */
    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public int getExpAdd() {
        return expAdd;
    }

    /**
     * -1 marks no value, matching the field default and the JSON fallback.
     */
    public void setExpAdd(int expAdd) {
        this.expAdd = expAdd;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public String getShowLogo() {
        return showLogo;
    }

    public void setShowLogo(String showLogo) {
        this.showLogo = showLogo;
    }

    public String getShowContentBg() {
        return showContentBg;
    }

    public void setShowContentBg(String showContentBg) {
        this.showContentBg = showContentBg;
    }

    public String getShowTxtColor() {
        return showTxtColor;
    }

    public void setShowTxtColor(String showTxtColor) {
        this.showTxtColor = showTxtColor;
    }

    public String getShowHeadBg() {
        return showHeadBg;
    }

    public void setShowHeadBg(String showHeadBg) {
        this.showHeadBg = showHeadBg;
    }

    public boolean isNftReceiver() {
        return nftReceiver;
    }

    /**
     * Encoded as 1 or 0 in both JSON and Parcel form.
     */
    public void setNftReceiver(boolean nftReceiver) {
        this.nftReceiver = nftReceiver;
    }

    public boolean isNftSender() {
        return nftSender;
    }

    /**
     * Encoded as 1 or 0 in both JSON and Parcel form, like nftReceiver.
     */
    public void setNftSender(boolean nftSender) {
        this.nftSender = nftSender;
    }

}
