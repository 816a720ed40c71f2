/*
 * Carries a single url and converts between JSON bytes for sending, a Parcel, and the object.
 * encode and the byte[] constructor use one key plus the BaseContent common data. writeToParcel
 * and the Parcel constructor write and read the url first and the common data after it, so those
 * two must stay in step.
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
public class H5NoticeMsgContent extends BaseContent {
    /**
     * Rebuilds instances through the Parcel constructor, which reads the url and then the common
     * data.
     */
    public static final Parcelable.Creator<H5NoticeMsgContent> CREATOR = new Parcelable.Creator<H5NoticeMsgContent>() {
        public H5NoticeMsgContent createFromParcel(Parcel source) {
            return new H5NoticeMsgContent(source);
        }

        public H5NoticeMsgContent[] newArray(int size) {
            return new H5NoticeMsgContent[size];
        }
    };
    /**
     * Starts empty; the byte[] constructor's optString also gives an empty string when the key is
     * missing.
     */
    private String url = "";

    /**
     * Send and show probabilities are both fixed at 1.0 whatever the priority.
     */
    public double probabilityOfSend(int priority) {
        return 1.0d;
    }

    public double probabilityOfShow(int priority) {
        return 1.0d;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The url goes before the common data because the Parcel constructor reads in that order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.url);
        writeCommonDataToParcel(dest);
    }

    public H5NoticeMsgContent(String url) {
        this.url = url;
    }

    /**
     * Encodes with the charset named by StringDecoder.decode and returns null only if that name is
     * rejected.
     */
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), this.url);
            writeCommonDataToJson(jsonObject);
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

    /**
     * Only malformed JSON reaches the catch below, and then the url stays empty and the common
     * data is not read.
     */
    public H5NoticeMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject obj = new JSONObject(jsonStr);
            setUrl(obj.optString(StringDecoder.decode("", "")));
            readCommonDataFromJson(obj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public H5NoticeMsgContent(Parcel in) {
        setUrl(ParcelUtils.readFromParcel(in));
        readCommonDataFromParcel(in);
    }
}
