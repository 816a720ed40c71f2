/*
 * Carries three integers (an animation type, a remaining time and a total life count) together
 * with BaseContent common data. These values move through plain construction, a Parcel
 * (writeToParcel and the Parcel constructor) and a JSON byte array (encode and the byte[]
 * constructor). The two-argument constructor sets only the animation type and time, so mTotalLife
 * is non-zero only on objects rebuilt from a Parcel or JSON. mTotalLife has a getter but no
 * setter.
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

@MessageTag(flag = 3, value = "app:ghostgamestartmsg")
public class GhostGameStartMsg extends BaseContent {
    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates a typed array.
     */
    public static final Parcelable.Creator<GhostGameStartMsg> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new GhostGameStartMsg(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new GhostGameStartMsg[size];
        }
    };
    private int mAnimationType;
    private int mLeftTime;
    private int mTotalLife;

    public int getAnimationType() {
        return this.mAnimationType;
    }

    public int getLeftTime() {
        return this.mLeftTime;
    }

    public int getTotalLife() {
        return this.mTotalLife;
    }

    /**
     * mTotalLife is not a parameter and stays 0 on messages created here.
     */
    public GhostGameStartMsg(int type, int time) {
        this.mAnimationType = type;
        this.mLeftTime = time;
    }

    /**
     * Returns 1.0 for every mode, so the message is always eligible to be shown.
     */
    @Override
    public double probabilityOfShow(int mode) {
        return 1.0d;
    }

    @Override
    public double probabilityOfSend(int mode) {
        return 1.0d;
    }

    /**
     * Writes the three ints in the order animation type, left time and total life, then the common
     * data. The Parcel constructor reads them back in exactly that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.mAnimationType));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.mLeftTime));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.mTotalLife));
        writeCommonDataToParcel(dest);
    }

    public GhostGameStartMsg(Parcel in) {
        this.mAnimationType = ParcelUtils.readIntFromParcel(in).intValue();
        this.mLeftTime = ParcelUtils.readIntFromParcel(in).intValue();
        this.mTotalLife = ParcelUtils.readIntFromParcel(in).intValue();
        readCommonDataFromParcel(in);
    }

    /**
     * In the JSON form the common data is read between mLeftTime and mTotalLife. Because JSON
     * values are looked up by key, this position does not matter, unlike in the Parcel form.
     */
    public GhostGameStartMsg(byte[] data) {
        String str = null;
        try {
            str = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            // optInt returns 0 for a missing key, so absent values read as zero rather than
            // failing.
            this.mAnimationType = jsonObject.optInt(StringDecoder.decode("", ""));
            this.mLeftTime = jsonObject.optInt(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObject);
            this.mTotalLife = jsonObject.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Puts the three ints and the common data into one JSONObject and returns its text as bytes in
     * the charset from StringDecoder, or null if that charset is unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), this.mAnimationType);
            jsonObject.put(StringDecoder.decode("", ""), this.mLeftTime);
            writeCommonDataToJson(jsonObject);
            jsonObject.put(StringDecoder.decode("", ""), this.mTotalLife);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return jsonObject.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
