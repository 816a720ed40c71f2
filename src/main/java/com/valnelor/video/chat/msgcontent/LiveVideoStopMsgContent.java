/*
 * A message content object holding a logo, a name, a text and an integer stop type, in two forms.
 * The JSON byte form goes through encode and the byte constructor. The Android Parcel form goes
 * through writeToParcel and the Parcel constructor, reached through CREATOR. Each pair handles the
 * four fields in one fixed order and then passes the base class's common data along, so a new
 * field must be added on both sides of both pairs.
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

@MessageTag(value = "app:livevideostopmsgcontent", flag = 3)
public class LiveVideoStopMsgContent extends BaseContent {
    /**
     * Defaults are empty strings and 0, so an object encoded before any setter runs still carries
     * non-null values.
     */
    private String sLogo = "";
    private String sMyName = "";
    private String sMessage = "";
    private int stopType = 0;

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public final static Parcelable.Creator<LiveVideoStopMsgContent> CREATOR = new Creator<LiveVideoStopMsgContent>() {
        public LiveVideoStopMsgContent createFromParcel(Parcel source) {
            return new LiveVideoStopMsgContent(source);
        }

        public LiveVideoStopMsgContent[] newArray(int size) {
            return new LiveVideoStopMsgContent[size];
        }
    };

    public LiveVideoStopMsgContent(String sName, String sLogo, String sMessage, int stopType) {
        this.sMyName = sName;
        this.sLogo = sLogo;
        this.sMessage = sMessage;
        this.stopType = stopType;
    }

    /**
     * The bytes are decoded with the charset named by a decoded string; an unsupported charset
     * prints the error and leaves jsonStr null. After that, the four fields are read by key,
     * followed by the base class's common data. A JSONException is caught and its message
     * discarded, so the object keeps whatever was set before the failure.
     */
    public LiveVideoStopMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {

            JSONObject jsonObj = new JSONObject(jsonStr);
            setLogo(jsonObj.optString(StringDecoder.decode("", "")));
            setName(jsonObj.optString(StringDecoder.decode("", "")));
            setMessage(jsonObj.optString(StringDecoder.decode("", "")));
            // optInt gives 0 when the key is missing or not numeric, which matches the field
            // default.
            stopType = jsonObj.optInt(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e2) {
            StringDecoder.decode("", "");
            e2.getMessage();
        }
    }

    /**
     * Reads logo, name, message, stop type, then the common data, which is exactly the order
     * writeToParcel writes. Changing one order without the other puts values into the wrong
     * fields.
     */
    public LiveVideoStopMsgContent(Parcel in) {
        setLogo(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setMessage(ParcelUtils.readFromParcel(in));
        stopType = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);
    }

    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            // A null field makes put drop the key, so the receiver's optString reads it back as an
            // empty string.
            jsonObj.put(StringDecoder.decode("", ""), sLogo);
            jsonObj.put(StringDecoder.decode("", ""), sMyName);
            jsonObj.put(StringDecoder.decode("", ""), sMessage);
            jsonObj.put(StringDecoder.decode("", ""), stopType);
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, sLogo);
        ParcelUtils.writeToParcel(dest, sMyName);
        ParcelUtils.writeToParcel(dest, sMessage);
        ParcelUtils.writeToParcel(dest, stopType);
        writeCommonDataToParcel(dest);
    }

    public String getLogo() {
        return sLogo;
    }

    public void setLogo(String mSlogo) {
        this.sLogo = mSlogo;
    }

    public String getName() {
        return sMyName;
    }

    public void setName(String sMyName) {
        this.sMyName = sMyName;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public int getStopType() {
        return stopType;
    }

    public void setStopType(int stopType) {
        this.stopType = stopType;
    }

    @Override
    public double probabilityOfShow(int arg0) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int arg0) {
        return 1;
    }

}
