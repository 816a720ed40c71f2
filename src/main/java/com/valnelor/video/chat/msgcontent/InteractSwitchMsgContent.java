/*
 * Carries one on/off flag as a messaging body. JSON decoding and encode() store the flag under a
 * single key alongside the base common data. The Parcel path stores it as an int ahead of the
 * common data, and isSwitchOn() exposes it to readers.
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

@MessageTag(flag = 3, value = "app:interactswitchmsgcontent")
public class InteractSwitchMsgContent extends BaseContent {
    public static final Parcelable.Creator<InteractSwitchMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public InteractSwitchMsgContent createFromParcel(Parcel parcel) {
            return new InteractSwitchMsgContent(parcel);
        }

        @Override
        public InteractSwitchMsgContent[] newArray(int size) {
            return new InteractSwitchMsgContent[size];
        }
    };
    private boolean interactFunctionOn;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A missing key, bytes that cannot be decoded, or malformed JSON all leave the flag false.
     */
    public InteractSwitchMsgContent(byte[] bytes) {
        String json = null;
        try {
            json = new String(bytes, util.strings.StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException ignored) {
        }
        try {
            JSONObject object = new JSONObject(json);
            this.interactFunctionOn = object.optBoolean(util.strings.StringDecoder.decode("", ""), false);
            readCommonDataFromJson(object);
        } catch (JSONException e) {
            util.strings.StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public InteractSwitchMsgContent(boolean interactFunctionOn) {
        this.interactFunctionOn = interactFunctionOn;
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put(util.strings.StringDecoder.decode("", ""), this.interactFunctionOn);
            // Common data follows the flag, matching the order the byte[] constructor reads.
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
        // The boolean crosses the Parcel as an int: true writes 1 and false writes 0.
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.interactFunctionOn ? 1 : 0));
        writeCommonDataToParcel(parcel);
    }

    public InteractSwitchMsgContent(Parcel parcel) {
        // Any non-zero int reads as true. The flag is read before the common data, matching
        // writeToParcel.
        this.interactFunctionOn = ParcelUtils.readIntFromParcel(parcel).intValue() != 0;
        readCommonDataFromParcel(parcel);
    }

    public boolean isSwitchOn() {
        return this.interactFunctionOn;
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
