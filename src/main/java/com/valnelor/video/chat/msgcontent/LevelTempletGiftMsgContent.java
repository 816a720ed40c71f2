/*
 * Carries one uid and four counters (life, level, top-one gold and own gold) for a level template
 * gift event, readable from JSON bytes or a Parcel and writable to both. The JSON path uses
 * optString and optInt, so missing keys become empty strings and zeros instead of stopping the
 * read. In both formats the base class's common data follows the five fields. Both probability
 * hooks return 1 whatever the argument.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import util.strings.StringDecoder;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:templetgiftmsgcontent", flag = 3)
public class LevelTempletGiftMsgContent extends BaseContent {
    private String sUid;
    private int curLife;
    private int curLevel;
    private int topOneGold;
    private int myGold;

    public LevelTempletGiftMsgContent() {
        super();
    }

    /**
     * The order is the uid string, then curLife, curLevel, topOneGold and myGold as ints, then
     * common data, exactly as writeToParcel writes them; a change to one side must be matched on
     * the other.
     */
    public LevelTempletGiftMsgContent(Parcel in) {
        super();
        sUid = ParcelUtils.readFromParcel(in);
        curLife = ParcelUtils.readIntFromParcel(in);
        curLevel = ParcelUtils.readIntFromParcel(in);
        topOneGold = ParcelUtils.readIntFromParcel(in);
        myGold = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);
    }

    /**
     * If the charset lookup fails, jsonStr stays null and the parse below has no text. Once the
     * object parses, every field gets a value or a default before readCommonDataFromJson runs.
     */
    public LevelTempletGiftMsgContent(byte[] data) {
        super();
        String jsonStr = null;

        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            sUid = jsonObj.optString(StringDecoder.decode("", ""));
            curLife = jsonObj.optInt(StringDecoder.decode("", ""));
            curLevel = jsonObj.optInt(StringDecoder.decode("", ""));
            // The explicit default 0 here behaves the same as the plain optInt used for curLife
            // and curLevel, which also returns 0 for a missing key.
            topOneGold = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            myGold = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            String tag = StringDecoder.decode("", "");
            String msg = e.getMessage();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // put drops a null value, so a null sUid is left out of the JSON and decodes back as
            // an empty string.
            jsonObj.put(StringDecoder.decode("", ""), sUid);
            jsonObj.put(StringDecoder.decode("", ""), curLife);
            jsonObj.put(StringDecoder.decode("", ""), curLevel);
            jsonObj.put(StringDecoder.decode("", ""), topOneGold);
            jsonObj.put(StringDecoder.decode("", ""), myGold);
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            String tag = StringDecoder.decode("", "");
            String msg = e.getMessage();
        }

        try {
            // Returns null only when the charset named by StringDecoder.decode is unsupported; a
            // JSONException above still leaves whatever keys were already put.
            byte[] bytes = jsonObj.toString().getBytes(StringDecoder.decode("", ""));
            return bytes;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Both hooks ignore i and return 1, unlike the scaled probability used for the leave message.
     */
    @Override
    public double probabilityOfSend(int i) {
        return 1;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1;
    }

    public int getCurLevel() {
        return curLevel;
    }

    public int getCurLife() {
        return curLife;
    }

    public int getMyGold() {
        return myGold;
    }

    public int getTopOneGold() {
        return topOneGold;
    }

    public String getsUid() {
        return sUid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, sUid);
        ParcelUtils.writeToParcel(dest, curLife);
        ParcelUtils.writeToParcel(dest, curLevel);
        ParcelUtils.writeToParcel(dest, topOneGold);
        ParcelUtils.writeToParcel(dest, myGold);
        writeCommonDataToParcel(dest);
    }

    /**
     * Rebuilds instances through the Parcel constructor, which must read in writeToParcel's order.
     */
    public static final Parcelable.Creator<LevelTempletGiftMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new LevelTempletGiftMsgContent(parcel);
        }

        @Override
        public Object[] newArray(int length) {
            return new LevelTempletGiftMsgContent[length];
        }
    };
}
