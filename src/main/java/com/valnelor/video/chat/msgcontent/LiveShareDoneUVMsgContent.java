/*
 * Carries a share notice made of message, logo, name and shareNum. It converts to and from JSON
 * bytes through encode and the byte[] constructor, and to and from an Android Parcel through
 * writeToParcel and the Parcel constructor behind CREATOR. Both paths place the base class's
 * common data after the four own fields. Of the four, only shareNum has a getter here.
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

@MessageTag(value = "app:livesharedonwuvmsgcontent", flag = 3)
public class LiveShareDoneUVMsgContent extends BaseContent {
    public static final Parcelable.Creator<LiveShareDoneUVMsgContent> CREATOR = new Parcelable.Creator<LiveShareDoneUVMsgContent>() {
        public LiveShareDoneUVMsgContent[] newArray(int size) {
            return new LiveShareDoneUVMsgContent[size];
        }

        public LiveShareDoneUVMsgContent createFromParcel(Parcel source) {
            return new LiveShareDoneUVMsgContent(source);
        }
    };
    /**
     * These initial values hold only until a constructor runs. The JSON path keeps the same
     * defaults for missing keys, while the Parcel path replaces them with whatever was read.
     */
    private String logo = "";
    private String message = "";
    private String name = "";
    private int shareNum = 0;

    /**
     * Must read in writeToParcel's order: message, logo, name, shareNum, then common data.
     * Reordering one side alone shifts every later value.
     */
    public LiveShareDoneUVMsgContent(Parcel in) {
        this.message = ParcelUtils.readFromParcel(in);
        this.logo = ParcelUtils.readFromParcel(in);
        this.name = ParcelUtils.readFromParcel(in);
        this.shareNum = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);
    }

    /**
     * If the charset is unsupported, jsonStr stays null. If the JSON fails with a JSONException,
     * all four fields keep their initial empty strings and 0, and no common data is read.
     */
    public LiveShareDoneUVMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonValue = new JSONObject(jsonStr);
            // Explicit defaults of an empty string and 0 match the field initializers, so a
            // missing key and a never-set field look the same.
            this.message = jsonValue.optString(StringDecoder.decode("", ""), "");
            this.logo = jsonValue.optString(StringDecoder.decode("", ""), "");
            this.name = jsonValue.optString(StringDecoder.decode("", ""), "");
            this.shareNum = jsonValue.optInt(StringDecoder.decode("", ""), 0);
            readCommonDataFromJson(jsonValue);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public int getShareNum() {
        return this.shareNum;
    }

    /**
     * Writes the four fields and the common data into one JSON object. It returns the bytes in the
     * charset named by StringDecoder, or null when that charset is unsupported.
     */
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode("", ""), this.message);
            object.put(StringDecoder.decode("", ""), this.logo);
            object.put(StringDecoder.decode("", ""), this.name);
            object.put(StringDecoder.decode("", ""), this.shareNum);
            writeCommonDataToJson(object);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return object.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.message);
        ParcelUtils.writeToParcel(dest, this.logo);
        ParcelUtils.writeToParcel(dest, this.name);
        // shareNum is boxed to an Integer for ParcelUtils and read back with readIntFromParcel.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.shareNum));
        writeCommonDataToParcel(dest);
    }

    /**
     * Both probabilities are 1.0 for every flags value, unlike the flag-dependent checks in
     * LevelUpMsgContent.
     */
    public double probabilityOfSend(int flags) {
        return 1.0d;
    }

    public double probabilityOfShow(int flags) {
        return 1.0d;
    }
}
