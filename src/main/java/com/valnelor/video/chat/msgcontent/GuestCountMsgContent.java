/*
 * Carries a guest count with one user's logo, name and uid, and converts between JSON bytes, a
 * Parcel and the object. encode and the byte[] constructor share four keys plus the BaseContent
 * common data. writeToParcel and the Parcel constructor share the order logo, name, uid, count,
 * then the common data. The getter and setter names drop the field prefixes, so getName and
 * setName work on sMyName.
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

@MessageTag(value = "app:guestcountmsgcontent", flag = 16)
public class GuestCountMsgContent extends BaseContent {
    public static final Parcelable.Creator<GuestCountMsgContent> CREATOR = new Parcelable.Creator<GuestCountMsgContent>() {
        public GuestCountMsgContent createFromParcel(Parcel source) {
            return new GuestCountMsgContent(source);
        }

        public GuestCountMsgContent[] newArray(int size) {
            return new GuestCountMsgContent[size];
        }
    };
    /**
     * These defaults are the same values the byte[] constructor's opt lookups give for missing
     * keys, so an absent key and an unset field look alike.
     */
    private int nCount = 0;
    private String sLogo = "";
    private String sMyName = "";
    private String sUid = "";

    public int getCount() {
        return this.nCount;
    }

    public String getLogo() {
        return this.sLogo;
    }

    public String getName() {
        return this.sMyName;
    }

    /**
     * Send and show probabilities are both fixed at 1.0 whatever the priority.
     */
    public double probabilityOfSend(int priority) {
        return 1.0d;
    }

    public double probabilityOfShow(int priority) {
        return 1.0d;
    }

    public String getUid() {
        return this.sUid;
    }

    public void setCount(int count) {
        this.nCount = count;
    }

    public void setLogo(String logo) {
        this.sLogo = logo;
    }

    public void setName(String name) {
        this.sMyName = name;
    }

    public void setUid(String uid) {
        this.sUid = uid;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes logo, name, uid, count and then the common data; the Parcel constructor must read in
     * this order, which differs from the four-argument constructor's order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.sLogo);
        ParcelUtils.writeToParcel(dest, this.sMyName);
        ParcelUtils.writeToParcel(dest, this.sUid);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.nCount));
        writeCommonDataToParcel(dest);
    }

    /**
     * The arguments come in the order name, logo, uid, count, not the logo-first order of the JSON
     * and Parcel forms; common data is not set here.
     */
    public GuestCountMsgContent(String vName, String vLogo, String vUid, int count) {
        this.sMyName = vName;
        this.sLogo = vLogo;
        this.sUid = vUid;
        this.nCount = count;
    }

    /**
     * optString and optInt give empty strings and 0 for missing keys instead of throwing, so only
     * malformed JSON reaches the catch, and then every field keeps its default and the common data
     * is not read.
     */
    public GuestCountMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject obj = new JSONObject(jsonStr);
            setLogo(obj.optString(StringDecoder.decode("", "")));
            setName(obj.optString(StringDecoder.decode("", "")));
            setUid(obj.optString(StringDecoder.decode("", "")));
            setCount(obj.optInt(StringDecoder.decode("", "")));
            readCommonDataFromJson(obj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Writes the same keys the byte[] constructor reads, adds the common data and returns null
     * only if the charset name is rejected.
     */
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), this.sLogo);
            jsonObject.put(StringDecoder.decode("", ""), this.sMyName);
            jsonObject.put(StringDecoder.decode("", ""), this.sUid);
            // Stored as a number so optInt in the byte[] constructor reads it back unchanged.
            jsonObject.put(StringDecoder.decode("", ""), this.nCount);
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
     * Reads logo, name, uid, count and then the common data, matching writeToParcel.
     */
    public GuestCountMsgContent(Parcel in) {
        setLogo(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setUid(ParcelUtils.readFromParcel(in));
        setCount(ParcelUtils.readIntFromParcel(in));
        readCommonDataFromParcel(in);
    }
}
