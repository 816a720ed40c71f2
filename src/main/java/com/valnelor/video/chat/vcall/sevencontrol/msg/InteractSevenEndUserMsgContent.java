/*
 * Message content naming a user whose session ended, with an end type that the String constructor
 * fixes at 0. It is serialized to JSON bytes by encode and parsed back by the byte[] constructor.
 * For a Parcel it is written by writeToParcel and read back by the Parcel constructor through
 * CREATOR. Both forms put the base class's common data first, then endUserId, then endMsgType, and
 * each reader must follow its writer's order.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:interactsevenendusermsg", flag = 3)
public class InteractSevenEndUserMsgContent extends BaseContent {
    public static final Parcelable.Creator<InteractSevenEndUserMsgContent> CREATOR = new Parcelable.Creator<InteractSevenEndUserMsgContent>() {
        public InteractSevenEndUserMsgContent createFromParcel(Parcel parcel) {
            return new InteractSevenEndUserMsgContent(parcel);
        }

        public InteractSevenEndUserMsgContent[] newArray(int size) {
            return new InteractSevenEndUserMsgContent[size];
        }
    };
    private int endMsgType;
    private String endUserId;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEndUserId() {
        return this.endUserId;
    }

    @Override
    public double probabilityOfSend(int i) {
        return 1.0d;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1.0d;
    }

    /**
     * The order is common data, endUserId, then endMsgType; the Parcel constructor reads the
     * fields in this sequence.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        writeCommonDataToParcel(parcel);
        ParcelUtils.writeToParcel(parcel, this.endUserId);
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.endMsgType));
    }

    /**
     * endMsgType is always 0 here, so locally created messages carry only the user id as variable
     * data.
     */
    public InteractSevenEndUserMsgContent(String endUserId) {
        this.endMsgType = 0;
        this.endUserId = endUserId;
    }

    /**
     * A JSONException skips the remaining puts and is swallowed, and the partial object is still
     * serialized. Null is returned only when the charset name is rejected.
     */
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            writeCommonDataToJson(json);
            json.put(StringDecoder.decode("", ""), this.endUserId);
            json.put(StringDecoder.decode("", ""), this.endMsgType);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return json.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * endMsgType is set to 0 first so it stays 0 if parsing fails before it is read.
     */
    public InteractSevenEndUserMsgContent(byte[] data) {
        this.endMsgType = 0;
        String text = null;
        try {
            text = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject json = new JSONObject(text);
            readCommonDataFromJson(json);
            // A missing key yields an empty string, and a missing or non-numeric end type yields
            // 0.
            this.endUserId = json.optString(StringDecoder.decode("", ""), "");
            this.endMsgType = json.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Mirrors writeToParcel: common data, then endUserId, then endMsgType. The initial 0 is always
     * overwritten by the read that follows.
     */
    public InteractSevenEndUserMsgContent(Parcel parcel) {
        this.endMsgType = 0;
        readCommonDataFromParcel(parcel);
        this.endUserId = ParcelUtils.readFromParcel(parcel);
        this.endMsgType = ParcelUtils.readIntFromParcel(parcel);
    }
}
