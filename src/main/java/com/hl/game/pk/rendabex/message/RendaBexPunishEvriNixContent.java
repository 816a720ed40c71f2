/*
 * Holds the punishment-stage data for a PK session: a video id, a PK id, two sticker id/URL pairs,
 * a gift limit with the current count, and a nested PKPunishGift. An instance is filled either
 * from a JSON string by the String constructor or from a Parcel by the Parcel constructor.
 * writeToParcel writes the fields straight into the Parcel, with no inherited common-data block.
 * CREATOR ties the Parcel constructor into Android's Parcelable machinery.
 */
package com.hl.game.pk.rendabex.message;

import android.os.Parcel;

import util.strings.StringDecoder;

import com.hl.game.pk.rendabex.data.PKPunishGift;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.msgtag.ModuleTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送礼惩罚送礼IM消息
 */

@ModuleTag("")
public class RendaBexPunishEvriNixContent extends AbsBaseMsgContent {

    private String vid;
    private String pkId;
    private String punishStickerId;
    private String punishStickerSourceUrl;
    private String punishDisapperStickerId;
    private String punishDisapperStickerSourceUrl;
    private int limitGiftNum;
    private int currentGiftNum;
    /**
     * Starts as an empty PKPunishGift so the JSON constructor can fill its fields in place.
     * setPkPunishGift and the Parcel constructor replace the instance, and either can leave it
     * null; writeParcelable then writes null and reads back null.
     */
    private PKPunishGift pkPunishGift = new PKPunishGift();

    public RendaBexPunishEvriNixContent() {
    }

    public int getCurrentGiftNum() {
        return currentGiftNum;
    }

    public void setCurrentGiftNum(int currentGiftNum) {
        this.currentGiftNum = currentGiftNum;
    }

    public int getLimitGiftNum() {
        return limitGiftNum;
    }

    public void setLimitGiftNum(int limitGiftNum) {
        this.limitGiftNum = limitGiftNum;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getPunishDisapperStickerId() {
        return punishDisapperStickerId;
    }

    public void setPunishDisapperStickerId(String punishDisapperStickerId) {
        this.punishDisapperStickerId = punishDisapperStickerId;
    }

    public String getPunishDisapperStickerSourceUrl() {
        return punishDisapperStickerSourceUrl;
    }

    public void setPunishDisapperStickerSourceUrl(String punishDisapperStickerSourceUrl) {
        this.punishDisapperStickerSourceUrl = punishDisapperStickerSourceUrl;
    }

    public PKPunishGift getPkPunishGift() {
        return pkPunishGift;
    }

    public void setPkPunishGift(PKPunishGift pkPunishGift) {
        this.pkPunishGift = pkPunishGift;
    }

    public String getPunishStickerId() {
        return punishStickerId;
    }

    public void setPunishStickerId(String punishStickerId) {
        this.punishStickerId = punishStickerId;
    }

    public String getPunishStickerSourceUrl() {
        return punishStickerSourceUrl;
    }

    public void setPunishStickerSourceUrl(String punishStickerSourceUrl) {
        this.punishStickerSourceUrl = punishStickerSourceUrl;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * The gift is appended through its own toString, and StringBuilder prints a null gift as
     * "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(builder, vid, '\'', "", "");
        twitter4j.c_2.A(builder, pkId, '\'', "", "");
        twitter4j.c_2.A(builder, punishStickerId, '\'', "", "");
        twitter4j.c_2.A(builder, punishStickerSourceUrl, '\'', "", "");
        twitter4j.c_2.A(builder, punishDisapperStickerId, '\'', "", "");
        twitter4j.c_2.A(builder, punishDisapperStickerSourceUrl, '\'', "", "");
        twitter4j.c_2.r(builder, limitGiftNum, "", "");
        twitter4j.c_2.r(builder, currentGiftNum, "", "");
        return builder.append(pkPunishGift).append('}').toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order must match the Parcel constructor: six strings, then two ints, then the gift.
        dest.writeString(this.vid);
        dest.writeString(this.pkId);
        dest.writeString(this.punishStickerId);
        dest.writeString(this.punishStickerSourceUrl);
        dest.writeString(this.punishDisapperStickerId);
        dest.writeString(this.punishDisapperStickerSourceUrl);
        dest.writeInt(this.limitGiftNum);
        dest.writeInt(this.currentGiftNum);
        // writeParcelable records the gift's class name, so the reading side must supply a class
        // loader that can resolve PKPunishGift.
        dest.writeParcelable(this.pkPunishGift, flags);

    }


    /**
     * Missing keys give empty strings and zero ints. A malformed string throws inside new
     * JSONObject, so every field keeps its default and pkPunishGift stays the empty instance.
     */
    public RendaBexPunishEvriNixContent(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            vid = jsonObject.optString(StringDecoder.decode("", ""));
            pkId = jsonObject.optString(StringDecoder.decode("", ""));
            punishStickerId = jsonObject.optString(StringDecoder.decode("", ""));
            punishStickerSourceUrl = jsonObject.optString(StringDecoder.decode("", ""));
            punishDisapperStickerId = jsonObject.optString(StringDecoder.decode("", ""));
            punishDisapperStickerSourceUrl = jsonObject.optString(StringDecoder.decode("", ""));
            limitGiftNum = jsonObject.optInt(StringDecoder.decode("", ""));
            currentGiftNum = jsonObject.optInt(StringDecoder.decode("", ""));
            // The gift is filled only when its key exists and maps to an object. If the value is,
            // for example, a string, optJSONObject returns null and the gift keeps its defaults.
            // Its five fields are written into the existing instance rather than into a new one.
            if (jsonObject.has(StringDecoder.decode("", ""))) {
                JSONObject pkObj = jsonObject.optJSONObject(StringDecoder.decode("", ""));
                if (null != pkObj) {
                    pkPunishGift.giftId = pkObj.optString(StringDecoder.decode("", ""));
                    pkPunishGift.giftName = pkObj.optString(StringDecoder.decode("", ""));
                    pkPunishGift.giftImageUrl = pkObj.optString(StringDecoder.decode("", ""));
                    pkPunishGift.giftPrice = pkObj.optInt(StringDecoder.decode("", ""));
                    pkPunishGift.giftCount = pkObj.optInt(StringDecoder.decode("", ""));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads values positionally in writeToParcel's order. A reordered write would shift every
     * later value into the wrong field.
     */
    public RendaBexPunishEvriNixContent(Parcel in) {
        this.vid = in.readString();
        this.pkId = in.readString();
        this.punishStickerId = in.readString();
        this.punishStickerSourceUrl = in.readString();
        this.punishDisapperStickerId = in.readString();
        this.punishDisapperStickerSourceUrl = in.readString();
        this.limitGiftNum = in.readInt();
        this.currentGiftNum = in.readInt();
        // Passing PKPunishGift's class loader lets the Parcel resolve the class name that
        // writeParcelable stored.
        this.pkPunishGift = in.readParcelable(PKPunishGift.class.getClassLoader());

    }

    /**
     * Android uses this to recreate the content from a Parcel; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<RendaBexPunishEvriNixContent> CREATOR = new Creator<RendaBexPunishEvriNixContent>() {
        @Override
        public RendaBexPunishEvriNixContent createFromParcel(Parcel source) {
            return new RendaBexPunishEvriNixContent(source);
        }

        @Override
        public RendaBexPunishEvriNixContent[] newArray(int size) {
            return new RendaBexPunishEvriNixContent[size];
        }
    };

}
