/*
 * Carries an interaction mode in two ints, interact and interact2, with interact2 preferred
 * whenever it is non-negative. JSON decoding reconciles the two values and the int constructor
 * sets both. solutionId() then reads the effective mode back. The Parcel path writes interact,
 * then the base common data, then interact2, and the Parcel constructor reads them in that same
 * order.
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

@MessageTag(flag = 3, value = "")
public class InteractSwitch2MsgContent extends BaseContent {
    public static final Parcelable.Creator<InteractSwitch2MsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public InteractSwitch2MsgContent createFromParcel(Parcel parcel) {
            return new InteractSwitch2MsgContent(parcel);
        }

        @Override
        public InteractSwitch2MsgContent[] newArray(int size) {
            return new InteractSwitch2MsgContent[size];
        }
    };
    private int interact;
    /**
     * -1 marks interact2 as unset, and solutionId() then falls back to interact.
     */
    private int interact2 = -1;

    @Override
    public int describeContents() {
        return 0;
    }

    public InteractSwitch2MsgContent(byte[] bytes) {
        String json = null;
        try {
            json = new String(bytes, util.strings.StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException ignored) {
        }
        try {
            JSONObject object = new JSONObject(json);
            this.interact = object.optInt(util.strings.StringDecoder.decode("", ""), 0);
            this.interact2 = object.optInt(util.strings.StringDecoder.decode("", ""), -1);
            // For example, interact 0 with interact2 64 gives both the value 64, and the 64 case
            // is not zeroed here as the int constructor does. If interact2 is missing it reads -1
            // and takes interact's value, so interact 3 gives both 3.
            if (this.interact2 >= 0) {
                this.interact = this.interact2;
            } else {
                this.interact2 = this.interact;
            }
            readCommonDataFromJson(object);
        } catch (JSONException e) {
            util.strings.StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Passing 16 gives interact 0 and interact2 16, so solutionId() returns 16; passing 5 leaves
     * both at 5.
     */
    public InteractSwitch2MsgContent(int interact) {
        this.interact = interact;
        this.interact2 = interact;
        // these modes are only carried in interact2; the plain interact field is reset to 0
        if (interact == 16 || interact == 64 || interact == 128 || interact == 1024 || interact == 2048 || interact == 524288) {
            this.interact = 0;
        }
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put(util.strings.StringDecoder.decode("", ""), this.interact);
            object.put(util.strings.StringDecoder.decode("", ""), this.interact2);
            writeCommonDataToJson(object);
        } catch (JSONException e) {
            util.strings.StringDecoder.decode("", "");
            e.getMessage();
        }
        byte[] result = null;
        try {
            return object.toString().getBytes(util.strings.StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return result;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.interact));
        writeCommonDataToParcel(parcel);
        // interact2 comes after the common data, so the Parcel constructor must read it after
        // readCommonDataFromParcel.
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.interact2));
    }

    public InteractSwitch2MsgContent(Parcel parcel) {
        this.interact = ParcelUtils.readIntFromParcel(parcel).intValue();
        readCommonDataFromParcel(parcel);
        this.interact2 = ParcelUtils.readIntFromParcel(parcel).intValue();
    }

    /**
     * Returns interact2 unless it is negative. For example, interact 7 with interact2 -1 returns
     * 7.
     */
    public int solutionId() {
        return this.interact2 >= 0 ? this.interact2 : this.interact;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1.0d;
    }

    @Override
    public double probabilityOfSend(int i) {
        return 1.0d;
    }
}
