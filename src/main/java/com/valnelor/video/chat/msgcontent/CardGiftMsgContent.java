/*
 * Carries three integers (anchorValue, anchorRank, anchorTotal) and one string (gfitCardListStr)
 * as a chat message payload, sent either as JSON bytes through encode and the byte-array
 * constructor or through an Android Parcel through writeToParcel, the Parcel constructor and
 * CREATOR. The Parcel path writes the three ints, then the string, then BaseContent's common data,
 * and the Parcel constructor reads them back in that order. On the JSON path each field has its
 * own key from StringDecoder.decode, and a missing key gives 0 for the ints and an empty string
 * for the string field.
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

@MessageTag(value = "app:christmassyncdatamsg", flag = 3)
public class CardGiftMsgContent extends BaseContent {


    private int anchorValue;

    /**
     * 主播当前排名
     */
    private int anchorRank;


    private int anchorTotal;

    /**
     * Held as one raw string; no list structure is parsed or checked here.
     */
    private String gfitCardListStr;


    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();
        try {
            // JSON key order does not matter, unlike the Parcel order, which does.
            jsonObj.put(StringDecoder.decode("",""), anchorValue);
            jsonObj.put(StringDecoder.decode("",""), anchorRank);
            jsonObj.put(StringDecoder.decode("",""), anchorTotal);
            jsonObj.put(StringDecoder.decode("",""), gfitCardListStr);

            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            // The charset name must match the one the byte-array constructor uses.
            return jsonObj.toString().getBytes(StringDecoder.decode("",""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;

    }

    public CardGiftMsgContent(byte[] data) {


        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            // If the text is not a JSON object, this throws before any field is set, so all four
            // fields keep their defaults of 0 and null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            anchorValue = jsonObject.optInt(StringDecoder.decode("", ""));
            anchorRank = jsonObject.optInt(StringDecoder.decode("", ""));
            anchorTotal = jsonObject.optInt(StringDecoder.decode("", ""));
            // optString gives an empty string for a missing key, so a decoded message holds ""
            // here while one built with the no-argument constructor holds null.
            gfitCardListStr = jsonObject.optString(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public CardGiftMsgContent() {
    }

    public CardGiftMsgContent(Parcel in) {
        // The order must match writeToParcel: three ints, then the string, then common data.
        anchorValue = ParcelUtils.readIntFromParcel(in);
        anchorRank = ParcelUtils.readIntFromParcel(in);
        anchorTotal = ParcelUtils.readIntFromParcel(in);
        gfitCardListStr = ParcelUtils.readFromParcel(in);


        readCommonDataFromParcel(in);
    }


    /**
     * flags is not used; the fields go out in a fixed order.
     */
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeToParcel(dest, anchorValue);
        ParcelUtils.writeToParcel(dest, anchorRank);
        ParcelUtils.writeToParcel(dest, anchorTotal);
        ParcelUtils.writeToParcel(dest, gfitCardListStr);

        writeCommonDataToParcel(dest);
    }

    public static final Creator<CardGiftMsgContent> CREATOR = new Creator<CardGiftMsgContent>() {

        public CardGiftMsgContent createFromParcel(Parcel source) {
            return new CardGiftMsgContent(source);
        }

        @Override
        public CardGiftMsgContent[] newArray(int size) {
            return new CardGiftMsgContent[size];
        }
    };


    /**
     * Returns 1 for any imLevel, so this content is never filtered by level.
     */
    public double probabilityOfShow(int imLevel) {
        return 1;
    }

    public double probabilityOfSend(int imLevel) {
        return 1;
    }


    public int getAnchorValue() {
        return anchorValue;
    }

    public void setAnchorValue(int anchorValue) {
        this.anchorValue = anchorValue;
    }

    public int getAnchorRank() {
        return anchorRank;
    }

    public void setAnchorRank(int anchorRank) {
        this.anchorRank = anchorRank;
    }

    public int getAnchorTotal() {
        return anchorTotal;
    }

    public void setAnchorTotal(int anchorTotal) {
        this.anchorTotal = anchorTotal;
    }

    /**
     * Returns the string exactly as received or set; callers handle any list format.
     */
    public String getGfitCardListStr() {
        return gfitCardListStr;
    }

    public void setGfitCardListStr(String gfitCardListStr) {
        this.gfitCardListStr = gfitCardListStr;
    }
}
