/*
 * Carries four integer game-start figures as an IM message body, with two ways in and out: encode
 * and the byte[] constructor go through JSON text, writeToParcel and the Parcel constructor go
 * through an Android Parcel, and CREATOR lets the platform rebuild instances by the Parcel route.
 * Each writer puts the four fields first and then the base class's common data, and each reader
 * must read in that same order. Display and send probabilities are fixed at 1.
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

@MessageTag(value = "app:planetgamestartmsgcontent", flag = 3)
public class PlanetGameStartMsgContent extends BaseContent {
    private int mLeftTime;
    private int mTotalLife;
    private int mAnchorRank;
    private int mRankTotal;
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode("", ""), mLeftTime);
            jsonObj.put(StringDecoder.decode("", ""), mTotalLife);
            jsonObj.put(StringDecoder.decode("", ""), mAnchorRank);
            jsonObj.put(StringDecoder.decode("", ""), mRankTotal);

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

    public int getLeftTime() {
        return mLeftTime;
    }

    public int getmAnchorRank() {
        return mAnchorRank;
    }

    public int getTotalLife() {
        return mTotalLife;
    }

    public int getRankTotal() {
        return mRankTotal;
    }

    public PlanetGameStartMsgContent() {

    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        // Write order is the contract with the Parcel constructor: left time, total life, anchor
        // rank, rank total, then common data; reordering one side alone shifts every later value
        // into the wrong field.
        ParcelUtils.writeToParcel(out, mLeftTime);
        ParcelUtils.writeToParcel(out, mTotalLife);
        ParcelUtils.writeToParcel(out, mAnchorRank);
        ParcelUtils.writeToParcel(out, mRankTotal);
        writeCommonDataToParcel(out);
    }

    public PlanetGameStartMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            ;
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // optInt yields 0 for an absent or non-numeric key, so a missing figure reads as 0
            // rather than failing the parse.
            mLeftTime = jsonObj.optInt(StringDecoder.decode("", ""));
            mTotalLife = jsonObj.optInt(StringDecoder.decode("", ""));
            mAnchorRank = jsonObj.optInt(StringDecoder.decode("", ""));
            mRankTotal = jsonObj.optInt(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObj);

        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public PlanetGameStartMsgContent(Parcel in) {
        mLeftTime = ParcelUtils.readIntFromParcel(in);
        mTotalLife = ParcelUtils.readIntFromParcel(in);
        mAnchorRank = ParcelUtils.readIntFromParcel(in);
        mRankTotal = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);
    }

    @Override
    public double probabilityOfShow(int sessionType) {
        // Returns 1 for every session type.
        return 1;
    }

    @Override
    public double probabilityOfSend(int sessionType) {
        return 1;
    }

    public static final Parcelable.Creator<PlanetGameStartMsgContent> CREATOR = new Parcelable.Creator() {

        @Override
        public PlanetGameStartMsgContent createFromParcel(Parcel source) {
            return new PlanetGameStartMsgContent(source);
        }

        @Override
        public PlanetGameStartMsgContent[] newArray(int size) {
            return new PlanetGameStartMsgContent[size];
        }
    };

}
