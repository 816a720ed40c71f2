/*
 * Carries a user id string and three integer figures as an IM message body. encode and the byte[]
 * constructor convert through JSON text, writeToParcel and the Parcel constructor through a
 * Parcel, and CREATOR hands the Parcel route to the platform. In both formats the own fields come
 * first and the base class's common data last, and the readers depend on that order. Show and send
 * probabilities are fixed at 1 for every session type.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

@MessageTag(value = "app:planetgiftmsgcontent", flag = 3)
public class PlanetGiftMsgContent extends BaseContent {
    private String sUid;
    private int curLife;
    private int topOneGold;
    private int myGold;

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode("", ""), sUid);
            jsonObj.put(StringDecoder.decode("", ""), curLife);
            jsonObj.put(StringDecoder.decode("", ""), topOneGold);
            jsonObj.put(StringDecoder.decode("", ""), myGold);

            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        String jsonStr = jsonObj.toString();

        try {
            return jsonStr.getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getsUid() {
        return sUid;
    }

    public int getCurLife() {
        return curLife;
    }

    public int getTopOneGold() {
        return topOneGold;
    }

    public int getMyGold() {
        return myGold;
    }

    public PlanetGiftMsgContent() {

    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        // sUid is written as a string before the three ints; the Parcel constructor reads it with
        // readFromParcel in the same slot, so the types and order on both sides must stay aligned.
        ParcelUtils.writeToParcel(out, sUid);
        ParcelUtils.writeToParcel(out, curLife);
        ParcelUtils.writeToParcel(out, topOneGold);
        ParcelUtils.writeToParcel(out, myGold);
        writeCommonDataToParcel(out);
    }

    public PlanetGiftMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            ;
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // optString returns an empty string for a missing key; the ints fall back to 0, the
            // explicit 0 defaults on topOneGold and myGold matching optInt's own default.
            sUid = jsonObj.optString(StringDecoder.decode("", ""));
            curLife = jsonObj.optInt(StringDecoder.decode("", ""));
            topOneGold = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            myGold = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            readCommonDataFromJson(jsonObj);

        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public PlanetGiftMsgContent(Parcel in) {
        sUid = ParcelUtils.readFromParcel(in);
        curLife = ParcelUtils.readIntFromParcel(in);
        topOneGold = ParcelUtils.readIntFromParcel(in);
        myGold = ParcelUtils.readIntFromParcel(in);

        readCommonDataFromParcel(in);
    }

    @Override
    public double probabilityOfShow(int sessionType) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int sessionType) {
        return 1;
    }

    public static final Parcelable.Creator<PlanetGiftMsgContent> CREATOR = new Parcelable.Creator() {

        @Override
        public PlanetGiftMsgContent createFromParcel(Parcel source) {
            return new PlanetGiftMsgContent(source);
        }

        @Override
        public PlanetGiftMsgContent[] newArray(int size) {
            return new PlanetGiftMsgContent[size];
        }
    };
}
