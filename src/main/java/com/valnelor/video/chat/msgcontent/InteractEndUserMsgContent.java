/*
 * Carries the id of one user as an instant-message payload. It is serialized either as JSON bytes,
 * through encode and the byte[] constructor, or through a Parcel, via writeToParcel and the Parcel
 * constructor. In every path the base-class common data comes before endUserId, and the Parcel
 * reader relies on that order.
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

@MessageTag(flag = 3, value = "app:interactendusermsgcontent")
public class InteractEndUserMsgContent extends BaseContent {
    public static final Parcelable.Creator<InteractEndUserMsgContent> CREATOR;
    private String endUserId;

    static class InteractEndUserCreator implements Parcelable.Creator {
        InteractEndUserCreator() {
        }

        public InteractEndUserMsgContent createFromParcel(Parcel parcel) {
            return new InteractEndUserMsgContent(parcel);
        }

        public InteractEndUserMsgContent[] newArray(int i) {
            return new InteractEndUserMsgContent[i];
        }
    }

    /**
     * Returns 1.0 for any argument, as probabilityOfSend does.
     */
    public double probabilityOfShow(int msgRecv) {
        return 1.0d;
    }

    public InteractEndUserMsgContent(String endUserId) {
        this.endUserId = endUserId;
    }

    /**
     * Writes the base data and then the user id. On JSONException, the object built so far is
     * still serialized. An unsupported charset returns null.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            writeCommonDataToJson(jsonObj);
            jsonObj.put(StringDecoder.decode("", ""), this.endUserId);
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

    public String getEndUserId() {
        return this.endUserId;
    }

    /**
     * Writes the base data first and the id second; the Parcel constructor reads them back in the
     * same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        writeCommonDataToParcel(dest);
        ParcelUtils.writeToParcel(dest, this.endUserId);
    }

    static {
        CREATOR = new InteractEndUserCreator();
    }

    /**
     * A missing id key yields an empty string, but a JSONException leaves endUserId null, so
     * callers of getEndUserId may see either value.
     */
    public InteractEndUserMsgContent(byte[] data) {
        String content = null;
        try {
            content = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(content);
            readCommonDataFromJson(jsonObj);
            this.endUserId = jsonObj.optString(StringDecoder.decode("", ""), "");
        } catch (JSONException je) {
            StringDecoder.decode("", "");
            je.getMessage();
        }
    }

    /**
     * Reads the base data, then the id, matching the order used by writeToParcel.
     */
    public InteractEndUserMsgContent(Parcel in) {
        readCommonDataFromParcel(in);
        this.endUserId = ParcelUtils.readFromParcel(in);
    }
}
