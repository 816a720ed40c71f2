/*
 * Carries a single string, arrayStr, as a message content type registered under the tag
 * app:productinvalid. It travels two ways: as a one-member JSON object through encode and the
 * byte[] constructor, and as one Parcel entry through writeToParcel and the Parcel constructor.
 * Both probability overrides return 0 whatever argument they get.
 */
package com.hl.user.bag.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import util.strings.StringDecoder;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:productinvalid", flag = 3)
public class BagProduceInvalidMsg extends BaseContent {

    public static final Parcelable.Creator<BagProduceInvalidMsg> CREATOR = new Parcelable.Creator<BagProduceInvalidMsg>() {
        @Override
        public BagProduceInvalidMsg createFromParcel(Parcel source) {
            return new BagProduceInvalidMsg(source);
        }

        @Override
        public BagProduceInvalidMsg[] newArray(int size) {
            return new BagProduceInvalidMsg[size];
        }
    };

    @Override
    public double probabilityOfShow(int wifiStrength) {
        return 0;
    }

    @Override
    public double probabilityOfSend(int connectionClass) {
        return 0;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Stores arrayStr under a decoded key that the byte[] constructor must read back with
            // the same key. With the org.json put, a null arrayStr removes the member instead of
            // storing it.
            jsonObj.put(StringDecoder.decode("", ""), arrayStr);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Null comes back only when getBytes rejects the charset name.
        return null;
    }

    private String arrayStr;

    public String getArrayStr() {
        return arrayStr;
    }

    public void setArrayStr(String arrayStr) {
        this.arrayStr = arrayStr;
    }

    public BagProduceInvalidMsg() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes arrayStr alone; the Parcel constructor reads it back with ParcelUtils in the same
        // single step, so the two must change together.
        ParcelUtils.writeToParcel(dest, arrayStr);
    }

    public BagProduceInvalidMsg(byte[] data) {

        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // When the key is absent, optString with its default leaves arrayStr as an empty
            // string rather than null.
            arrayStr = jsonObj.optString(StringDecoder.decode("", ""), "");
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public BagProduceInvalidMsg(Parcel in) {
        arrayStr = ParcelUtils.readFromParcel(in);
    }
}
