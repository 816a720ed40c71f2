/*
 * Carries a user id and a key count as message content. It is encoded to JSON bytes for the
 * io.rong library or written to an Android Parcel, and in both formats the inherited common data
 * follows the two own fields. Its show and send hooks return 1.0 only for a count of zero or less,
 * and 0.0 for any positive count.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:christmaskeysyncmsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ChestKeyMsgContent extends BaseContent {
    private String userId;
    private int keyCount;

    /**
     * Leaves userId null and keyCount 0 until the setters fill them.
     */
    public ChestKeyMsgContent() {

    }

    public ChestKeyMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setUserId(jsonObj.optString(StringDecoder.decode("", "")));
            // An absent or non-numeric key count falls back to 0, and an absent user id becomes an
            // empty string.
            setKeyCount(jsonObj.optInt(StringDecoder.decode("", ""), 0));

            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public double probabilityOfShow(int count) {
        // For example, a count of 1 returns 0.0, while 0 or any negative count returns 1.0.
        if (count > 0) {
            return 0.0d;
        }
        return 1.0d;
    }

    @Override
    public double probabilityOfSend(int count) {
        // Returns 0.0 for any positive count, the same rule as probabilityOfShow.
        if (count > 0) {
            return 0.0d;
        }
        return 1.0d;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put(StringDecoder.decode("", ""), userId);
            jsonObj.put(StringDecoder.decode("", ""), keyCount);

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

        // Reached only when the charset name from StringDecoder is unsupported.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads userId, then keyCount, then common data, the same order in which writeToParcel writes
     * them.
     */
    public ChestKeyMsgContent(Parcel in) {
        setUserId(ParcelUtils.readFromParcel(in));
        setKeyCount(ParcelUtils.readIntFromParcel(in));

        readCommonDataFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, userId);
        ParcelUtils.writeToParcel(dest, keyCount);

        writeCommonDataToParcel(dest);
    }

    public static final Parcelable.Creator<ChestKeyMsgContent> CREATOR = new Parcelable.Creator<ChestKeyMsgContent>() {
        @Override
        public ChestKeyMsgContent createFromParcel(Parcel source) {
            return new ChestKeyMsgContent(source);
        }

        @Override
        public ChestKeyMsgContent[] newArray(int size) {
            return new ChestKeyMsgContent[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    /**
     * Overrides a setter of the same name in the superclass, so calls through a superclass
     * reference also store into this field.
     */
    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getKeyCount() {
        return keyCount;
    }

    public void setKeyCount(int keyCount) {
        this.keyCount = keyCount;
    }
}
