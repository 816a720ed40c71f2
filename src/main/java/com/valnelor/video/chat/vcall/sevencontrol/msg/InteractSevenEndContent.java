/*
 * Message content that carries only an integer end type along with the base class's common data.
 * encode and the byte[] constructor convert it to and from JSON bytes. writeToParcel and the
 * Parcel constructor, used by CREATOR, convert it to and from a Parcel. In both forms the common
 * data comes first, so reader and writer must keep that order.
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

@MessageTag(value = "app:interactsevenendcontent", flag = 3)
public class InteractSevenEndContent extends BaseContent {
    public static final Parcelable.Creator<InteractSevenEndContent> CREATOR = new Parcelable.Creator<InteractSevenEndContent>() {
        public InteractSevenEndContent createFromParcel(Parcel parcel) {
            return new InteractSevenEndContent(parcel);
        }

        public InteractSevenEndContent[] newArray(int size) {
            return new InteractSevenEndContent[size];
        }
    };
    private int endMsgType;

    @Override
    public int describeContents() {
        return 0;
    }

    public int getEndMsgType() {
        return this.endMsgType;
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
     * Common data is written before endMsgType; the Parcel constructor reads it back in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        writeCommonDataToParcel(parcel);
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.endMsgType));
    }

    public InteractSevenEndContent(int endMsgType) {
        this.endMsgType = endMsgType;
    }

    /**
     * A JSONException is swallowed, so the object is still serialized even if endMsgType was not
     * added. Null is returned only when the charset is rejected.
     */
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            writeCommonDataToJson(json);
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
     * If the end-type key is missing, endMsgType falls back to 0. A JSONException leaves it at its
     * default 0 as well.
     */
    public InteractSevenEndContent(byte[] data) {
        String text = null;
        try {
            text = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject json = new JSONObject(text);
            readCommonDataFromJson(json);
            this.endMsgType = json.optInt(StringDecoder.decode("", ""), 0);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Reads common data first, then the end type, matching writeToParcel.
     */
    public InteractSevenEndContent(Parcel parcel) {
        readCommonDataFromParcel(parcel);
        this.endMsgType = ParcelUtils.readIntFromParcel(parcel);
    }
}
