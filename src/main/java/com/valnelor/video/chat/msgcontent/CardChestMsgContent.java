/*
 * Carries one integer, effect, as a chat message payload that travels two ways: as JSON bytes
 * through encode and the byte-array constructor, or through an Android Parcel through
 * writeToParcel, the Parcel constructor and CREATOR. On both paths effect goes first and
 * BaseContent's shared data follows through its common-data helpers, so each reader must keep the
 * writer's order.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

@MessageTag(value = "app:bagchestmsg", flag = 3)
public class CardChestMsgContent extends BaseContent {


    //金币类型
    public static final int CHEST_TYPE_COIN = 500;

    //经验类型
    public static final int CHEST_TYPE_EXP = 502;

    //Star类型
    public static final int CHEST_TYPE_STAR = 501;

    //Gift类型
    public static final int CHEST_TYPE_GIFT = 503;


    /**
     * Starts at 0 and stays 0 after decoding when the JSON has no usable value for its key.
     */
    private int effect;

    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();
        try {
            // The key comes from the same decode call the byte-array constructor uses, so the two
            // stay paired.
            jsonObj.put(StringDecoder.decode("", ""), effect);
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            // The charset name here must match the one used when decoding, so a round trip gives
            // back the same text.
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;

    }

    public CardChestMsgContent(byte[] data) {


        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optInt returns 0 for a missing or non-numeric value instead of throwing, so a
            // payload without this field still decodes.
            effect = jsonObject.optInt(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public CardChestMsgContent() {
    }

    public CardChestMsgContent(Parcel in) {
        // Reads in the order writeToParcel writes: effect, then common data.
        effect = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);
    }

    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeToParcel(dest, effect);
        writeCommonDataToParcel(dest);
    }

    public static final Creator<CardChestMsgContent> CREATOR = new Creator<CardChestMsgContent>() {

        public CardChestMsgContent createFromParcel(Parcel source) {
            return new CardChestMsgContent(source);
        }

        @Override
        public CardChestMsgContent[] newArray(int size) {
            return new CardChestMsgContent[size];
        }
    };

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    /**
     * Returns 1 for any imLevel, unlike types in this package that return 0 above level 0.
     */
    public double probabilityOfShow(int imLevel) {
        return 1;
    }

    public double probabilityOfSend(int imLevel) {
        return 1;
    }
}
