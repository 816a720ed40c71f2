/*
 * Carries a lock state for one mask as six ints: a lock type, a mask id, a lock time and three
 * mask times. The same six ints move through two codecs. encode and the byte[] constructor use
 * JSON bytes. writeToParcel and the Parcel constructor use a Parcel. In both codecs the base
 * class's common data comes after the fields. All fields have setters, so a sender fills them on a
 * no-arg instance before encoding.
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

@MessageTag(value = "", flag = 3)
public class MaskGameMaskMsgContent extends BaseContent {
    /**
     * Intended values for lockType. Nothing in this class compares lockType with them, so any int
     * passes through encode and the parcel unchanged.
     */
    public static final int TYPE_UNLOCK = 0;
    public static final int TYPE_LOCK = 1;
    public static final int TYPE_DELAY = 2;
    private int lockType;
    private int maskId;
    private int lockTime;
    private int maskTime1;
    private int maskTime2;
    private int maskTime3;

    public int getLockTime() {
        return lockTime;
    }

    public int getLockType() {
        return lockType;
    }

    public int getMaskId() {
        return maskId;
    }

    public int getMaskTime1() {
        return maskTime1;
    }

    public int getMaskTime2() {
        return maskTime2;
    }

    public int getMaskTime3() {
        return maskTime3;
    }

    public void setLockTime(int lockTime) {
        this.lockTime = lockTime;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setMaskId(int maskId) {
        this.maskId = maskId;
    }

    public void setMaskTime1(int maskTime1) {
        this.maskTime1 = maskTime1;
    }

    public void setMaskTime2(int maskTime2) {
        this.maskTime2 = maskTime2;
    }

    public void setMaskTime3(int maskTime3) {
        this.maskTime3 = maskTime3;
    }

    public MaskGameMaskMsgContent() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // Since every field is an int, every key is always present in the output. Each key
            // must equal the one read for that field in the byte[] constructor.
            jsonObj.put(StringDecoder.decode("", ""), this.lockType);
            jsonObj.put(StringDecoder.decode("", ""), this.maskId);
            jsonObj.put(StringDecoder.decode("", ""), this.lockTime);
            jsonObj.put(StringDecoder.decode("", ""), this.maskTime1);
            jsonObj.put(StringDecoder.decode("", ""), this.maskTime2);
            jsonObj.put(StringDecoder.decode("", ""), this.maskTime3);

            // Base-class data joins the same JSON object after the six ints.
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            // Returns null when the charset name is not supported.
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public double probabilityOfSend(int send) {
        return 1.0D;
    }

    @Override
    public double probabilityOfShow(int show) {
        return 1.0D;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parcel layout is six ints in this order followed by the common data. The Parcel
        // constructor must read them in the same order.
        ParcelUtils.writeToParcel(out, this.lockType);
        ParcelUtils.writeToParcel(out, this.maskId);
        ParcelUtils.writeToParcel(out, this.lockTime);
        ParcelUtils.writeToParcel(out, this.maskTime1);
        ParcelUtils.writeToParcel(out, this.maskTime2);
        ParcelUtils.writeToParcel(out, this.maskTime3);

        writeCommonDataToParcel(out);
    }

    public MaskGameMaskMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            // Uses the charset name that encode used to produce the bytes.
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {}

        try {
            // A JSONException while parsing leaves all six ints at 0, because the optInt calls
            // themselves do not throw.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A missing key yields 0, which equals TYPE_UNLOCK, so a payload without a lock type
            // reads the same as an unlock.
            this.lockType = jsonObject.optInt(StringDecoder.decode("", ""));
            this.maskId = jsonObject.optInt(StringDecoder.decode("", ""));
            this.lockTime = jsonObject.optInt(StringDecoder.decode("", ""));
            this.maskTime1 = jsonObject.optInt(StringDecoder.decode("", ""));
            this.maskTime2 = jsonObject.optInt(StringDecoder.decode("", ""));
            this.maskTime3 = jsonObject.optInt(StringDecoder.decode("", ""));

            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

    }

    public MaskGameMaskMsgContent(Parcel in) {
        // Reads back the six ints in write order, then the common data.
        this.lockType = ParcelUtils.readIntFromParcel(in);
        this.maskId = ParcelUtils.readIntFromParcel(in);
        this.lockTime = ParcelUtils.readIntFromParcel(in);
        this.maskTime1 = ParcelUtils.readIntFromParcel(in);
        this.maskTime2 = ParcelUtils.readIntFromParcel(in);
        this.maskTime3 = ParcelUtils.readIntFromParcel(in);

        readCommonDataFromParcel(in);
    }

    /**
     * Creator that Android uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<MaskGameMaskMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public MaskGameMaskMsgContent createFromParcel(Parcel source) {
            return new MaskGameMaskMsgContent(source);
        }

        @Override
        public MaskGameMaskMsgContent[] newArray(int size) {
            return new MaskGameMaskMsgContent[size];
        }
    };
}
