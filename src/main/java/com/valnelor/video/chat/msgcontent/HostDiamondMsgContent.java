/*
 * Carries a host identifier and a diamond count as an instant-message payload, and converts it
 * between three forms: JSON bytes through the byte[] constructor and encode, an Android Parcel
 * through the Parcel constructor and writeToParcel, and display text through toString. Each JSON
 * and Parcel path handles the two own fields first and then calls the matching BaseContent helper
 * for the shared data. A Parcel is read by position, so writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import util.strings.StringDecoder;
import app.format.TextHelper;
import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 3, value = "app:hostdiamondmsg")
public class HostDiamondMsgContent extends BaseContent {
    private int diamond;
    private String hostid;

    /**
     * Lets Android's Parcelable machinery rebuild instances by delegating to the Parcel
     * constructor; it is exposed through CREATOR below.
     */
    static class HostDiamondCreator implements Parcelable.Creator {
        HostDiamondCreator() {
        }

        public HostDiamondMsgContent createFromParcel(Parcel parcel) {
            return new HostDiamondMsgContent(parcel);
        }

        public HostDiamondMsgContent[] newArray(int size) {
            return new HostDiamondMsgContent[size];
        }
    }

    /**
     * Turns the bytes into text, parses it as JSON and fills hostid, diamond and the base-class
     * data. optString and optInt give an empty string and 0 when a key is missing. If parsing
     * throws JSONException, the stack trace is printed and the fields not yet set keep their
     * defaults of null and 0.
     */
    public HostDiamondMsgContent(byte[] data) {
        String jsonStr;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException encodingException) {
            encodingException.printStackTrace();
            jsonStr = null;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setHostid(jsonObj.optString(StringDecoder.decode("", "")));
            setDiamond(jsonObj.optInt(StringDecoder.decode("", "")));
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1.0 for any argument, as probabilityOfShow does.
     */
    public double probabilityOfSend(int msgcreated) {
        return 1.0d;
    }

    public double probabilityOfShow(int msgrecved) {
        return 1.0d;
    }

    /**
     * Puts the two own fields before the base-class data. On JSONException, whatever was already
     * added is still serialized. An unsupported charset makes the method return null.
     */
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode("", ""), this.hostid);
            json.put(StringDecoder.decode("", ""), this.diamond);
            writeCommonDataToJson(json);
        } catch (JSONException je) {
            StringDecoder.decode("", "");
            je.getMessage();
        }
        try {
            return json.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int describeContents() {
        return 0;
    }

    public String getHostid() {
        return this.hostid;
    }

    public void setHostid(String hostid) {
        this.hostid = hostid;
    }

    public int getDiamond() {
        return this.diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    /**
     * Builds the text from a decoded prefix, then hostid passed through TextHelper.appendPair,
     * then the diamond count.
     */
    public String toString() {
        StringBuilder jsonString = new StringBuilder();
        jsonString.append(StringDecoder.decode("", ""));
        TextHelper.appendPair(jsonString, this.hostid, "", "");
        jsonString.append(this.diamond);
        return jsonString.toString();
    }

    /**
     * Writes hostid, then diamond, then the base data, in the same sequence the Parcel constructor
     * reads them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.hostid);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.diamond));
        writeCommonDataToParcel(dest);
    }

    public static final Parcelable.Creator<HostDiamondMsgContent> CREATOR = new HostDiamondCreator();

    public HostDiamondMsgContent(Parcel in) {
        this.hostid = ParcelUtils.readFromParcel(in);
        this.diamond = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);
    }
}
