/*
 * Holds a mask-game start chat message made of six ints: left time, anchor rank, anchor total and
 * three mask times. encode and the byte[] constructor carry them as JSON, while writeToParcel and
 * the Parcel constructor, reached through CREATOR, carry them in a parcel. Each path handles the
 * six own values first and the BaseContent common data after them, so both sides of each format
 * must keep that order.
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

@MessageTag(flag = 3, value = "")
public class MaskGameStartMsgContent extends BaseContent {
    /**
     * Android's required static creator; each Parcel goes to the Parcel constructor, and arrays
     * are sized as asked.
     */
    public static final Parcelable.Creator<MaskGameStartMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public MaskGameStartMsgContent createFromParcel(Parcel source) {
            return new MaskGameStartMsgContent(source);
        }

        @Override
        public MaskGameStartMsgContent[] newArray(int size) {
            return new MaskGameStartMsgContent[size];
        }
    };
    private int mLeftTime;
    private int mAnchorRank;
    private int mAnchorTotal; // 总人数
    private int maskTime1;
    private int maskTime2;
    private int maskTime3;

    public int getLeftTime() {
        return mLeftTime;
    }

    public void setLeftTime(int mLeftTime) {
        this.mLeftTime = mLeftTime;
    }

    public int getAnchorRank() {
        return mAnchorRank;
    }

    public void setAnchorRank(int mAnchorRank) {
        this.mAnchorRank = mAnchorRank;
    }

    public int getAnchorTotal() {
        return mAnchorTotal;
    }

    public void setAnchorTotal(int mAnchorTotal) {
        this.mAnchorTotal = mAnchorTotal;
    }

    public int getMaskTime2() {
        return maskTime2;
    }

    public void setMaskTime2(int maskTime2) {
        this.maskTime2 = maskTime2;
    }

    public int getMaskTime1() {
        return maskTime1;
    }

    public void setMaskTime1(int maskTime1) {
        this.maskTime1 = maskTime1;
    }

    public int getMaskTime3() {
        return maskTime3;
    }

    public void setMaskTime3(int maskTime3) {
        this.maskTime3 = maskTime3;
    }

    public MaskGameStartMsgContent() {
    }

    /**
     * Returns 1.0 for every entrance value.
     */
    @Override
    public double probabilityOfShow(int entrance) {
        return 1.0;
    }

    /**
     * Returns 1.0 for every scenario value.
     */
    @Override
    public double probabilityOfSend(int scenaio) {
        return 1.0;
    }

    /**
     * Writes the six ints and then the common data into one JSONObject. A JSONException skips the
     * remaining puts but still returns the partial object as bytes, and a charset failure returns
     * null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), mLeftTime);
            jsonObject.put(StringDecoder.decode("", ""), mAnchorRank);
            jsonObject.put(StringDecoder.decode("", ""), mAnchorTotal);
            jsonObject.put(StringDecoder.decode("", ""), maskTime1);
            jsonObject.put(StringDecoder.decode("", ""), maskTime2);
            jsonObject.put(StringDecoder.decode("", ""), maskTime3);
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            return jsonObject.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads bytes made by encode. optInt returns 0 for a missing or non-numeric key, so partial
     * JSON fills the known fields and leaves the rest at 0 without throwing.
     */
    public MaskGameStartMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            mLeftTime = jsonObject.optInt(StringDecoder.decode("", ""));
            mAnchorRank = jsonObject.optInt(StringDecoder.decode("", ""));
            mAnchorTotal = jsonObject.optInt(StringDecoder.decode("", ""));
            maskTime1 = jsonObject.optInt(StringDecoder.decode("", ""));
            maskTime2 = jsonObject.optInt(StringDecoder.decode("", ""));
            maskTime3 = jsonObject.optInt(StringDecoder.decode("", ""));
            // The common data comes from the same JSONObject as the own keys, so the own keys and
            // the common keys share one namespace.
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * The read order must match writeToParcel field for field. Every value is an int, so a
     * reordering on one side alone would not fail; it would put, for example, maskTime2's value
     * into maskTime1.
     */
    public MaskGameStartMsgContent(Parcel in) {
        mLeftTime = ParcelUtils.readIntFromParcel(in);
        mAnchorRank = ParcelUtils.readIntFromParcel(in);
        mAnchorTotal = ParcelUtils.readIntFromParcel(in);
        maskTime1 = ParcelUtils.readIntFromParcel(in);
        maskTime2 = ParcelUtils.readIntFromParcel(in);
        maskTime3 = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);
    }

    /**
     * The flag argument is ignored; the six ints are followed by the common data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flag) {
        ParcelUtils.writeToParcel(dest, mLeftTime);
        ParcelUtils.writeToParcel(dest, mAnchorRank);
        ParcelUtils.writeToParcel(dest, mAnchorTotal);
        ParcelUtils.writeToParcel(dest, maskTime1);
        ParcelUtils.writeToParcel(dest, maskTime2);
        ParcelUtils.writeToParcel(dest, maskTime3);
        writeCommonDataToParcel(dest);
    }
}
