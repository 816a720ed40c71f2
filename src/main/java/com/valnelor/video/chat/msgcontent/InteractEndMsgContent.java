/*
 * Carries a single integer end-message type as an instant-message payload. It is serialized either
 * as JSON bytes, through encode and the byte[] constructor, or through a Parcel, via writeToParcel
 * and the Parcel constructor. In both paths the base-class common data is handled before the type,
 * and the Parcel reader keeps that same order.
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

@MessageTag(flag = 3, value = "app:interactendmsgcontent")
public class InteractEndMsgContent extends BaseContent {
    public static final Parcelable.Creator<InteractEndMsgContent> CREATOR;
    private int endMsgType;

    static class InteractEndCreator implements Parcelable.Creator {
        InteractEndCreator() {
        }

        public InteractEndMsgContent createFromParcel(Parcel parcel) {
            return new InteractEndMsgContent(parcel);
        }

        public InteractEndMsgContent[] newArray(int i) {
            return new InteractEndMsgContent[i];
        }
    }

    /**
     * Returns 1.0 for any argument, as probabilityOfSend does.
     */
    public double probabilityOfShow(int msgRecv) {
        return 1.0d;
    }

    public InteractEndMsgContent(int type) {
        this.endMsgType = type;
    }

    /**
     * Writes the base data, then the type. On JSONException, the object built so far is still
     * serialized. An unsupported charset makes the method return null.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            writeCommonDataToJson(jsonObj);
            jsonObj.put(StringDecoder.decode("", ""), this.endMsgType);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    public double probabilityOfSend(int msgcreated) {
        return 1.0d;
    }

    public int describeContents() {
        return 0;
    }

    public int getEndMsgType() {
        return this.endMsgType;
    }

    /**
     * Writes the base data first and the type second; the Parcel constructor reads in this same
     * order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        writeCommonDataToParcel(dest);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.endMsgType));
    }

    static {
        CREATOR = new InteractEndCreator();
    }

    /**
     * Parses the received bytes. A missing type key gives 0, and a JSONException also leaves
     * endMsgType at its default of 0.
     */
    public InteractEndMsgContent(byte[] data) {
        String content = null;
        try {
            content = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(content);
            readCommonDataFromJson(jsonObj);
            this.endMsgType = jsonObj.optInt(StringDecoder.decode("", ""), 0);
        } catch (JSONException je) {
            StringDecoder.decode("", "");
            je.getMessage();
        }
    }

    /**
     * Mirrors writeToParcel: the base data is read before the type integer.
     */
    public InteractEndMsgContent(Parcel in) {
        readCommonDataFromParcel(in);
        this.endMsgType = ParcelUtils.readIntFromParcel(in);
    }
}
