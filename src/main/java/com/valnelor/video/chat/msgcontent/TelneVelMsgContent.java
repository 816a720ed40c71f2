/*
 * Carries a message holding two int values, status and expire. It round-trips them through JSON
 * bytes (encode and the byte[] constructor) and through an Android Parcel (writeToParcel and the
 * Parcel constructor that CREATOR calls). Both paths append the base class's common data after the
 * two ints. Both probability methods return 1.0 for every argument.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import util.strings.StringDecoder;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:thirtydaysRechargeContent", flag = 3)
public class TelneVelMsgContent extends BaseContent {
    private int status;
    private int expire;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    @Override
    public double probabilityOfSend(int i) {
        return 1.0;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1.0;
    }

    @Override
    public byte[] encode() {
        // Both keys and the charset come from StringDecoder calls that the byte[] constructor
        // repeats. A JSONException still leaves the partial object to be encoded, and null is
        // returned only for an unsupported charset.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode("", ""), status);
            json.put(StringDecoder.decode("", ""), expire);
            writeCommonDataToJson(json);
        } catch (JSONException e) {
            String tag = StringDecoder.decode("", "");
            String msg = e.getMessage();
        }

        try {
            return json.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverses encode. A missing key leaves status or expire at 0 because optInt returns 0.
     */
    public TelneVelMsgContent(byte[] data) {
        super();
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
            String tag = StringDecoder.decode("", "");
            String msg = StringDecoder.decode("", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            status = jsonObject.optInt(StringDecoder.decode("", ""));
            expire = jsonObject.optInt(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            String tag = StringDecoder.decode("", "");
            String msg = e.getMessage();
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels are positional, so status must be written before expire and read back in that
        // order by the Parcel constructor.
        dest.writeInt(status);
        dest.writeInt(expire);
        writeCommonDataToParcel(dest);
    }

    /**
     * Leaves status and expire at 0.
     */
    public TelneVelMsgContent(){}

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TelneVelMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public TelneVelMsgContent createFromParcel(Parcel source) {
            return new TelneVelMsgContent(source);
        }

        @Override
        public TelneVelMsgContent[] newArray(int size) {
            return new TelneVelMsgContent[size];
        }
    };

    /**
     * Reads status, then expire, then the common data, in writeToParcel's order.
     */
    public TelneVelMsgContent(Parcel dest) {
        status = dest.readInt();
        expire = dest.readInt();
        readCommonDataFromParcel(dest);
    }

}
