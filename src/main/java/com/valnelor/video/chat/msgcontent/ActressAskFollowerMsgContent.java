/*
 * Chat message content that carries an avatar, a display name and a host id; the class is marked
 * deprecated. encode and the byte[] constructor convert it to and from JSON text bytes, and the
 * base-class helpers add the common fields. writeToParcel and the Parcel constructor copy the same
 * three strings and then the common data in one fixed order. Both send and show probabilities are
 * fixed at 1.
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

@Deprecated
@MessageTag(value = "app:actressaskfollowermsgcontent", flag = 3)
public class ActressAskFollowerMsgContent extends BaseContent {

    /**
     * 女主邀请关注者
     */
    private String sLogo;//avatar
    private String sMyName;//name
    private String sHostId;//anchor id
    /**
     * Set to true by every constructor and never encoded or parcelled, so a rebuilt copy is always
     * clickable.
     */
    public boolean clickable;

    public ActressAskFollowerMsgContent(String sMyName, String sLogo, String sHostId) {
        this.clickable = true;
        // Fields first get empty defaults, and then the arguments overwrite them, so a null
        // argument still leaves a null field.
        this.sLogo = "";
        this.sMyName = "";
        this.sHostId = "";
        this.sMyName = sMyName;
        this.sLogo = sLogo;
        this.sHostId = sHostId;
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), this.sLogo);
            jsonObject.put(StringDecoder.decode("", ""), this.sMyName);
            jsonObject.put(StringDecoder.decode("", ""), this.sHostId);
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
     * Fields start empty, and optString yields an empty string for a missing key, so absent keys
     * leave a field empty rather than null. If the JSONObject constructor throws, none of the
     * setters run and all three fields stay empty.
     */
    public ActressAskFollowerMsgContent(byte[] bytes) {
        this.clickable = true;
        this.sLogo = "";
        this.sMyName = "";
        this.sHostId = "";
        String json;
        try {
            json = new String(bytes, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            json = null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            setLogo(jsonObject.optString(StringDecoder.decode("", "")));
            setName(jsonObject.optString(StringDecoder.decode("", "")));
            setHostId(jsonObject.optString(StringDecoder.decode("", "")));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, this.sLogo);
        ParcelUtils.writeToParcel(parcel, this.sMyName);
        ParcelUtils.writeToParcel(parcel, this.sHostId);
        writeCommonDataToParcel(parcel);
    }

    /**
     * Android rebuilds instances through the Parcel constructor; newArray returns a typed array.
     */
    public static final Parcelable.Creator<ActressAskFollowerMsgContent> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel parcel) {
            return new ActressAskFollowerMsgContent(parcel);
        }

        public Object[] newArray(int i) {
            return new ActressAskFollowerMsgContent[i];
        }
    };

    /**
     * Reads logo, name and host id and then the common data, the same order writeToParcel writes
     * them.
     */
    public ActressAskFollowerMsgContent(Parcel parcel) {
        this.clickable = true;
        this.sLogo = "";
        this.sMyName = "";
        this.sHostId = "";
        setLogo(ParcelUtils.readFromParcel(parcel));
        setName(ParcelUtils.readFromParcel(parcel));
        setHostId(ParcelUtils.readFromParcel(parcel));
        readCommonDataFromParcel(parcel);
    }




    public String getLogo() {
        return this.sLogo;
    }

    public void setLogo(String str) {
        this.sLogo = str;
    }

    public String getName() {
        return this.sMyName;
    }

    public void setName(String str) {
        this.sMyName = str;
    }

    public String getHostId() {
        return this.sHostId;
    }

    public void setHostId(String str) {
        this.sHostId = str;
    }


    @Override
    public double probabilityOfSend(int i) {
        return 1.0d;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1.0d;
    }
}
