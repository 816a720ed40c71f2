/*
 * Holds an invite-new-user event with four string fields, vid, uid, uname and uface, plus common
 * data kept by BaseContent. It can be built from a JSON string, from encoded bytes or from a
 * Parcel. encode writes the four fields and the common data back out as JSON bytes. writeToParcel
 * and the Parcel constructor use the fixed order uid, vid, uname, uface, then common data, which
 * differs from the JSON key order. probabilityOfSend and probabilityOfShow give 1 only while the
 * count is zero or below.
 */
package com.hl.letter.message.rong.notification;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import app.strings.StringLookup;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ParcelCreator")
@MessageTag(value = "app:invitenewusermsg",flag = 3)
public class InviteNewUserEventMessage extends BaseContent {

    /**
     * Assigns the fields directly from a JSON string. optString gives an empty string for absent
     * keys. A malformed string leaves all four fields null.
     */
    public InviteNewUserEventMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            this.uid = jsonObject.optString(StringLookup.lookup("", ""));
            this.vid = jsonObject.optString(StringLookup.lookup("", ""));
            this.uname = jsonObject.optString(StringLookup.lookup("", ""));
            this.uface = jsonObject.optString(StringLookup.lookup("", ""));
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    /**
     * Decodes the bytes with a looked-up charset name and fills the fields through the setters. On
     * a JSONException the fields keep their null defaults.
     */
    public InviteNewUserEventMessage(byte[] data) {
        String json = null;
        try {
            json = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            setUid(jsonObject.optString(StringLookup.lookup("", "")));
            setVid(jsonObject.optString(StringLookup.lookup("", "")));
            setUname(jsonObject.optString(StringLookup.lookup("", "")));
            setUface(jsonObject.optString(StringLookup.lookup("", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj =  new JSONObject();
        try {
            jsonObj.put(StringLookup.lookup("", ""), vid);
            jsonObj.put(StringLookup.lookup("", ""), uid);
            jsonObj.put(StringLookup.lookup("", ""), uname);
            jsonObj.put(StringLookup.lookup("", ""), uface);
            // The BaseContent common data goes into the same JSON object as the four fields.
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
        String json = null;
        try {
            json = jsonObj.toString();
            return json.getBytes(StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getUface() {
        return uface;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getVid() {
        return vid;
    }

    public void setUface(String uface) {
        this.uface = uface;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    private String vid;
    private String uid;
    private String uname;
    private String uface;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order, so reordering one side shifts every
        // field after the change.
        ParcelUtils.writeToParcel(dest, uid);
        ParcelUtils.writeToParcel(dest, vid);
        ParcelUtils.writeToParcel(dest, uname);
        ParcelUtils.writeToParcel(dest, uface);
        writeCommonDataToParcel(dest);
    }

    public InviteNewUserEventMessage(Parcel in) {
        setUid(ParcelUtils.readFromParcel(in));
        setVid(ParcelUtils.readFromParcel(in));
        setUname(ParcelUtils.readFromParcel(in));
        setUface(ParcelUtils.readFromParcel(in));
        readCommonDataFromParcel(in);
    }



    /**
     * 初始化 Creator。<p/>
     */
    public static final Parcelable.Creator<InviteNewUserEventMessage> CREATOR = new Parcelable.Creator<InviteNewUserEventMessage>() {

        @Override
        public InviteNewUserEventMessage createFromParcel(Parcel source) {
            return new InviteNewUserEventMessage(source);
        }

        @Override
        public InviteNewUserEventMessage[] newArray(int size) {
            return new InviteNewUserEventMessage[size];
        }
    };




    @Override
    public double probabilityOfSend(int count) {
        // Worked example: a count of 0 or any negative count gives 1, while a count of 1 or more
        // gives 0.
        if (count > 0) {
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public double probabilityOfShow(int count) {
        // Same rule as probabilityOfSend: 1 for a count of 0 or below, 0 otherwise.
        if (count > 0) {
            return 0;
        }else {
            return 1;
        }
    }
}
