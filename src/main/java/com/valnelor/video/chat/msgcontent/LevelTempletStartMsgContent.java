/*
 * Carries a level template game start as six ints: current life, current level, time left, anchor
 * rank, rank total and a game-end value. The values are readable from JSON bytes or a Parcel and
 * writable to both. In each format the six ints come first, in one fixed order, followed by the
 * base class's common data. Both probability hooks return 1.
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

@MessageTag(value = "app:templetgamestartmsgcontent", flag = 3)
public class LevelTempletStartMsgContent extends BaseContent {
    private int curLife;
    private int curLevel;
    private int mLeftTime;
    private int mAnchorRank;
    private int mRankTotal;
    private int gameEnd;

    public LevelTempletStartMsgContent() {
        super();
    }

    /**
     * The order curLife, curLevel, mLeftTime, mAnchorRank, mRankTotal, gameEnd, then common data
     * must match writeToParcel exactly, because Parcel values have no keys.
     */
    public LevelTempletStartMsgContent(Parcel in) {
        super();
        curLife = ParcelUtils.readIntFromParcel(in);
        curLevel = ParcelUtils.readIntFromParcel(in);
        mLeftTime = ParcelUtils.readIntFromParcel(in);
        mAnchorRank = ParcelUtils.readIntFromParcel(in);
        mRankTotal = ParcelUtils.readIntFromParcel(in);
        gameEnd = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);
    }

    /**
     * When the charset lookup fails, jsonStr stays null before parsing. Once the object parses,
     * optInt turns each missing key into 0, so all six fields are assigned and the common data is
     * read.
     */
    public LevelTempletStartMsgContent(byte[] data) {
        super();
        String jsonStr = null;

        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            curLife = jsonObj.optInt(StringDecoder.decode("", ""));
            curLevel = jsonObj.optInt(StringDecoder.decode("", ""));
            mLeftTime = jsonObj.optInt(StringDecoder.decode("", ""));
            mAnchorRank = jsonObj.optInt(StringDecoder.decode("", ""));
            mRankTotal = jsonObj.optInt(StringDecoder.decode("", ""));
            // gameEnd is kept as a plain int; a missing key reads as 0.
            gameEnd = jsonObj.optInt(StringDecoder.decode("", ""));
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
            // JSON keys make the order of these puts irrelevant to decoding, unlike the Parcel
            // path below.
            jsonObj.put(StringDecoder.decode("", ""), curLife);
            jsonObj.put(StringDecoder.decode("", ""), curLevel);
            jsonObj.put(StringDecoder.decode("", ""), mLeftTime);
            jsonObj.put(StringDecoder.decode("", ""), mAnchorRank);
            jsonObj.put(StringDecoder.decode("", ""), mRankTotal);
            jsonObj.put(StringDecoder.decode("", ""), gameEnd);
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            String tag = StringDecoder.decode("", "");
            String msg = e.getMessage();
        }

        try {
            // Returns null only when the charset named by StringDecoder.decode is unsupported.
            byte[] bytes = jsonObj.toString().getBytes(StringDecoder.decode("", ""));
            return bytes;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Both hooks ignore i and return 1.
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

    public int getGameEnd() {
        return gameEnd;
    }

    public int getLeftTime() {
        return mLeftTime;
    }

    public int getRankTotal() {
        return mRankTotal;
    }

    public int getmAnchorRank() {
        return mAnchorRank;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, curLife);
        ParcelUtils.writeToParcel(dest, curLevel);
        ParcelUtils.writeToParcel(dest, mLeftTime);
        ParcelUtils.writeToParcel(dest, mAnchorRank);
        ParcelUtils.writeToParcel(dest, mRankTotal);
        ParcelUtils.writeToParcel(dest, gameEnd);
        writeCommonDataToParcel(dest);
    }

    /**
     * Rebuilds instances through the Parcel constructor and allocates typed arrays for newArray.
     */
    public static final Parcelable.Creator<LevelTempletStartMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new LevelTempletStartMsgContent(parcel);
        }

        @Override
        public Object[] newArray(int length) {
            return new LevelTempletStartMsgContent[length];
        }
    };
}
