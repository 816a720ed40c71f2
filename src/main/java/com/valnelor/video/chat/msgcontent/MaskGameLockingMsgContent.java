/*
 * Holds three values for a chat message: a host id string, a mask id and a remaining-time count.
 * encode and the byte[] constructor convert them to and from JSON bytes. writeToParcel and the
 * Parcel constructor convert them to and from a Parcel. Every field has a setter, so a sender can
 * start from the no-arg constructor, fill the fields, then encode.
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
public class MaskGameLockingMsgContent extends BaseContent {
    private String hostId;
    private int leftTime;
    private int maskId;

    public String getHostId() {
        return hostId;
    }

    public int getMaskId() {
        return maskId;
    }

    public int getleftTime() {
        return leftTime;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setMaskId(int maskId) {
        this.maskId = maskId;
    }

    public void setleftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public MaskGameLockingMsgContent() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // Each key must match the key read for the same field in the byte[] constructor. A
            // null hostId is dropped from the JSON by put and decodes as "".
            jsonObj.put(StringDecoder.decode("", ""), this.hostId);
            jsonObj.put(StringDecoder.decode("", ""), this.maskId);
            jsonObj.put(StringDecoder.decode("", ""), this.leftTime);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            // Returns null if the charset name is not supported.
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
        // The parcel layout is hostId, maskId, leftTime, with maskId before leftTime even though
        // the fields are declared the other way round. The Parcel constructor relies on this
        // order.
        ParcelUtils.writeToParcel(out, this.hostId);
        ParcelUtils.writeToParcel(out, this.maskId);
        ParcelUtils.writeToParcel(out, this.leftTime);
    }

    public MaskGameLockingMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            // The bytes are decoded with the same charset name that encode used.
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {}

        try {
            // On malformed JSON the constructor catches the exception, and all three fields keep
            // their defaults (null, 0, 0).
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.hostId = jsonObject.optString(StringDecoder.decode("", ""));
            // A missing key yields 0 for maskId and leftTime.
            this.maskId = jsonObject.optInt(StringDecoder.decode("", ""));
            this.leftTime = jsonObject.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

    }

    public MaskGameLockingMsgContent(Parcel in) {
        this.hostId = ParcelUtils.readFromParcel(in);
        // Reads maskId before leftTime, mirroring writeToParcel; swapping these two lines would
        // exchange the values silently.
        this.maskId = ParcelUtils.readIntFromParcel(in);
        this.leftTime = ParcelUtils.readIntFromParcel(in);
    }

    /**
     * Creator that Android uses to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<MaskGameLockingMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public MaskGameLockingMsgContent createFromParcel(Parcel source) {
            return new MaskGameLockingMsgContent(source);
        }

        @Override
        public MaskGameLockingMsgContent[] newArray(int size) {
            return new MaskGameLockingMsgContent[size];
        }
    };
}
