/*
 * Carries one danmaku (scrolling comment) message and converts it to and from two wire forms. The
 * message holds text, the sender's id, nickname and avatar URL, a price, a numeric type from the
 * constants below, an NFT flag and optional colour styling. encode and the byte-array constructor
 * handle JSON, while writeToParcel and the Parcel constructor, reached through CREATOR, handle
 * parcels. Each pair places the BaseContent common data right after the price, so the read side
 * must follow the same order. mBadContent is held only in memory and is part of neither form.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import app.codec.TextHelper;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:danmakumsgcontent", flag = 3)
public class DanmakuMsgContent extends BaseContent {
    /**
     * type：
     * - 2 系统消息
     * - 3 感恩节
     * - 4 官方直播
     * - 5 新用户进场
     * - 3003 VIP用户进场
     * - 3020 用户等级突破
     * - 3030 用户等级突破到100级
     * - 3040 点击粉丝团灯牌
     * - 3060 锁分身装备
     * - 1401 颜色弹幕
     */
    public static final int DANMAKU_TYPE_NORMAL = 1;
    public static final int DANMAKU_TYPE_SYSTEM = 2;
    public static final int DANMAKU_TYPE_THANKSGIVING = 3;
    public static final int DANMAKU_TYPE_OFFICAL_LIVE = 4;
    public static final int DANMAKU_TYPE_NEW_USER = 5;
    public static final int DANMAKU_TYPE_VIP_USER = 3003;
    public static final int DANMAKU_TYPE_LEVEL_ONE = 3020;
    public static final int DANMAKU_TYPE_LEVEL_100 = 3030;
    public static final int DANMAKU_TYPE_FANS = 3040;
    public static final int DANMAKU_TYPE_ARTIFACT_SET = 3060;
    public static final int DANMAKU_TYPE_CUSTOM_COLOR = 1401; //颜色弹幕
    private String mMessage;
    private String mUserId;
    private String mUserNickname;
    private String mUserLogoUrl;
    private int mPrice;
    /**
     * Holds one of the DANMAKU_TYPE values. When the key is absent it decodes as 0, which matches
     * none of them.
     */
    private int type;
    private String mNameColor;
    private List<String> mBgColors;
    private String mBubbleFontColor;

    private boolean mBadContent;
    public int mIsNft;

    /**
     * Leaves the three colour fields null. JSONObject.put with a null value adds no key, so encode
     * omits all colour data for such a message.
     */
    public DanmakuMsgContent(String message, String userId, String userNickname, String userLogoUrl, int price,
                             int type, int isNft) {
        mMessage = message;
        mUserId = userId;
        mUserNickname = userNickname;
        mUserLogoUrl = userLogoUrl;
        mPrice = price;
        this.type = type;
        mIsNft = isNft;
    }

    public DanmakuMsgContent(String message, String userId, String userNickname, String userLogoUrl, int price,
                             int type, int isNft, String nameColor, List<String> bgColors, String bubbleFontColor) {
        mMessage = message;
        mUserId = userId;
        mUserNickname = userNickname;
        mUserLogoUrl = userLogoUrl;
        mPrice = price;
        this.type = type;
        mIsNft = isNft;
        mNameColor = nameColor;
        mBgColors = bgColors;
        mBubbleFontColor = bubbleFontColor;
    }

    /**
     * These getters are null-safe, and encode and writeToParcel read through them. As a result, a
     * null message, id, nickname or logo URL comes back as an empty string after either round
     * trip.
     */
    public String getMessage() {
        return mMessage == null ? "" : mMessage;
    }

    public String getUserId() {
        return mUserId == null ? "" : mUserId;
    }

    public String getUserNickname() {
        return mUserNickname == null ? "" : mUserNickname;
    }

    public String getUserLogoUrl() {
        return mUserLogoUrl == null ? "" : mUserLogoUrl;
    }

    public int getPrice() {
        return mPrice;
    }

    public int getType() {
        return type;
    }
     public void setType(int type1){
        this.type = type1;
    }


    @Override
    public double probabilityOfShow(int bitMask) {
        return 1.0;
    }

    @Override
    public double probabilityOfSend(int bitMask) {
        return 1.0;
    }

    /**
     * Returns null if the charset named by TextHelper.combine is unsupported. A JSONException just
     * stops adding keys, and the partly filled object is still serialized.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.combine("", ""), getMessage());
            jsonObject.put(TextHelper.combine("", ""), getUserId());
            jsonObject.put(TextHelper.combine("", ""), getUserNickname());
            jsonObject.put(TextHelper.combine("", ""), getUserLogoUrl());
            jsonObject.put(TextHelper.combine("", ""), getPrice());
            writeCommonDataToJson(jsonObject);
            jsonObject.put(TextHelper.combine("", ""), getType());
            jsonObject.put(TextHelper.combine("", ""), getIsNft());
            jsonObject.put(TextHelper.combine("", ""), getBubbleFontColor());
            // Only a non-null list is written. An empty list becomes an empty array, which the
            // decoder leaves as null, so an empty list does not survive a JSON round trip.
            if (getBgColors() != null) {
                JSONArray arr = new JSONArray();
                for (String item : getBgColors()) {
                    arr.put(item);
                }
                jsonObject.put(TextHelper.combine("", ""), arr);
            }
            jsonObject.put(TextHelper.combine("", ""), getNameColor());
        } catch (JSONException e) {
            TextHelper.combine("", "");
            e.getMessage();
        }
        byte[] bytes = null;
        try {
            bytes = jsonObject.toString().getBytes(TextHelper.combine("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel format shared with the Parcel constructor: four strings, price,
     * common data, type, NFT flag, bubble colour, background list, name colour.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getMessage());
        ParcelUtils.writeToParcel(dest, getUserId());
        ParcelUtils.writeToParcel(dest, getUserNickname());
        ParcelUtils.writeToParcel(dest, getUserLogoUrl());
        ParcelUtils.writeToParcel(dest, Integer.valueOf(getPrice()));
        writeCommonDataToParcel(dest);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(type));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(getIsNft()));
        ParcelUtils.writeToParcel(dest, getBubbleFontColor());
        ParcelUtils.writeToParcel(dest, getBgColors());
        ParcelUtils.writeToParcel(dest, getNameColor());
    }

    public static final Parcelable.Creator<DanmakuMsgContent> CREATOR = new Parcelable.Creator<DanmakuMsgContent>() {
        @Override
        public DanmakuMsgContent createFromParcel(Parcel source) {
            return new DanmakuMsgContent(source);
        }

        @Override
        public DanmakuMsgContent[] newArray(int size) {
            return new DanmakuMsgContent[size];
        }
    };

    public DanmakuMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, TextHelper.combine("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Explicit fallbacks turn missing text fields into empty strings and missing numbers
            // into 0. The two colour strings use optString's own empty-string default, so a null
            // colour that encode omitted decodes as an empty string, not null.
            mMessage = jsonObject.optString(TextHelper.combine("", ""), "");
            mUserId = jsonObject.optString(TextHelper.combine("", ""), "");
            mUserNickname = jsonObject.optString(TextHelper.combine("", ""), "");
            mUserLogoUrl = jsonObject.optString(TextHelper.combine("", ""), "");
            mPrice = jsonObject.optInt(TextHelper.combine("", ""), 0);
            readCommonDataFromJson(jsonObject);
            type = jsonObject.optInt(TextHelper.combine("", ""), 0);
            mIsNft = jsonObject.optInt(TextHelper.combine("", ""), 0);
            mBubbleFontColor = jsonObject.optString(TextHelper.combine("", ""));
            JSONArray array = jsonObject.optJSONArray(TextHelper.combine("", ""));
            // mBgColors is built only for a non-empty array; otherwise it keeps its earlier value,
            // which is null for a freshly decoded message.
            if (array != null && array.length() > 0) {
                int len = array.length();
                mBgColors = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    mBgColors.add(array.optString(i));
                }
            }
            mNameColor = jsonObject.optString(TextHelper.combine("", ""));
        } catch (JSONException e) {
            // A JSONException ends decoding. Fields set before it keep their values, and later
            // ones stay null or 0.
            TextHelper.combine("", "");
            e.getMessage();
        }
    }

    /**
     * Must read in writeToParcel's exact order; that is why readCommonDataFromParcel sits between
     * price and type.
     */
    public DanmakuMsgContent(Parcel source) {
        mMessage = ParcelUtils.readFromParcel(source);
        mUserId = ParcelUtils.readFromParcel(source);
        mUserNickname = ParcelUtils.readFromParcel(source);
        mUserLogoUrl = ParcelUtils.readFromParcel(source);
        mPrice = ParcelUtils.readIntFromParcel(source);
        readCommonDataFromParcel(source);
        type = ParcelUtils.readIntFromParcel(source);
        mIsNft = ParcelUtils.readIntFromParcel(source);
        mBubbleFontColor = ParcelUtils.readFromParcel(source);
        mBgColors = ParcelUtils.readListFromParcel(source, String.class);
        mNameColor = ParcelUtils.readFromParcel(source);
    }

    /**
     * Only exactly 1 counts as NFT; a stored 2, for example, reads as false.
     */
    public boolean isNft() {
        return mIsNft == 1;
    }


    public String getNameColor() {
        return mNameColor;
    }

    public void setNameColor(String mNameColor) {
        this.mNameColor = mNameColor;
    }

    public List<String> getBgColors() {
        return mBgColors;
    }

    public void setBgColors(List<String> mBgColors) {
        this.mBgColors = mBgColors;
    }

    public String getBubbleFontColor() {
        return mBubbleFontColor;
    }

    public void setBubbleFontColor(String mBubbleFontColor) {
        this.mBubbleFontColor = mBubbleFontColor;
    }

    public boolean isBadContent() {
        return mBadContent;
    }

    public void setBadContent(boolean badContent) {
        mBadContent = badContent;
    }

    public int getIsNft() {
        return mIsNft;
    }

    public void setIsNft(int mIsNft) {
        this.mIsNft = mIsNft;
    }

}
