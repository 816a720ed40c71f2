/*
 * Carries a game-start message holding a remaining time and a total life count. It has a JSON byte
 * form (encode and the byte[] constructor) and a Parcel form (writeToParcel, the Parcel
 * constructor and CREATOR). Both forms also include the base class's common data; in the parcel it
 * follows the two ints, so read and write order must match. The int constructor sets only the
 * remaining time, leaving total life 0 until a message is decoded.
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

@MessageTag(value = "app:passgamestartmsg", flag = 3)
public class TempletGameStartMsgContent extends BaseContent {

    public static final Creator<TempletGameStartMsgContent> CREATOR = new Creator<TempletGameStartMsgContent>() {
        public TempletGameStartMsgContent createFromParcel(Parcel source) {
            return new TempletGameStartMsgContent(source);
        }

        public TempletGameStartMsgContent[] newArray(int size) {
            return new TempletGameStartMsgContent[size];
        }
    };
    private int mLeftTime;
    private int mTotalLife;


    public int getLeftTime() {
        return mLeftTime;
    }

    public TempletGameStartMsgContent(int leftTime) {
        mLeftTime = leftTime;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {

            jsonObj.put(StringDecoder.decode("", ""), mLeftTime);
            writeCommonDataToJson(jsonObj);
            jsonObj.put(StringDecoder.decode("", ""), mTotalLife);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            // Returns null if the charset name is rejected. A JSONException above is swallowed,
            // and the keys already put are still encoded.
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public double probabilityOfShow(int i) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int i) {
        return 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mLeftTime);
        ParcelUtils.writeToParcel(dest, mTotalLife);
        writeCommonDataToParcel(dest);
    }


    public TempletGameStartMsgContent(byte[] data) {

        String jsonStr = null;

        try {
            // An unsupported charset is ignored silently, and jsonStr stays null.
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // optInt yields 0 for a missing or non-numeric key, so a message without the
            // total-life key decodes with mTotalLife 0.
            mLeftTime = jsonObj.optInt(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObj);
            mTotalLife = jsonObj.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Reads two ints and then the common data, the same order writeToParcel writes them. Any
     * change must be made to both methods.
     */
    public TempletGameStartMsgContent(Parcel in) {
        mLeftTime = ParcelUtils.readIntFromParcel(in);
        mTotalLife = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);

    }

    public int getTotalLife() {
        return mTotalLife;
    }

}
