/*
 * Carries a message with a type string and a long time value. It converts that message to and from
 * JSON bytes (encode and the byte[] constructor) and to and from an Android Parcel (writeToParcel,
 * the Parcel constructor and CREATOR). Every path handles type, then time, then BaseContent's
 * common data on the same object. Both probability overrides return 0.0 for any count.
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

import app.dispatch.ChatHelper;
import util.strings.StringDecoder;

@MessageTag(value = "app:userrefreshswitchmsg", flag = 3)
public class UserRefreshSwitchMsgContent extends BaseContent {

    private String type;
    private long   time;

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public UserRefreshSwitchMsgContent() {
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Writes type and time under StringDecoder keys, then the common data. A null type drops its
     * key, while time is always present, even when it is 0. Returns null only if the charset name
     * is unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecoder.decode("", ""), this.type);
            json.put(StringDecoder.decode("", ""), this.time);
            writeCommonDataToJson(json);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            return json.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * time goes in as a long, so the Parcel constructor must read it back with readLongFromParcel
     * in the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.type);
        ParcelUtils.writeToParcel(dest, this.time);
        writeCommonDataToParcel(dest);
    }

    public static final Parcelable.Creator<UserRefreshSwitchMsgContent> CREATOR = new Parcelable.Creator<UserRefreshSwitchMsgContent>() {
        @Override
        public UserRefreshSwitchMsgContent createFromParcel(Parcel source) {
            return new UserRefreshSwitchMsgContent(source);
        }

        @Override
        public UserRefreshSwitchMsgContent[] newArray(int size) {
            return new UserRefreshSwitchMsgContent[size];
        }
    };

    /**
     * Reads in write order: type, then time as a long, then common data.
     */
    public UserRefreshSwitchMsgContent(Parcel in) {
        this.type = ParcelUtils.readFromParcel(in);
        this.time = ParcelUtils.readLongFromParcel(in);
        readCommonDataFromParcel(in);
    }

    /**
     * optString gives "" for a missing type, and optLong gives 0 for a missing or non-numeric
     * time. Only malformed JSON reaches the catch, which leaves the fields at null and 0.
     */
    public UserRefreshSwitchMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.type = jsonObject.optString(StringDecoder.decode("", ""));
            this.time = jsonObject.optLong(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

    }

    /**
     * Builds text from a StringDecoder prefix and type via twitter4j.c_2.A. It ends with time and
     * a closing brace through ChatHelper.appendLongAndSuffix.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(builder, type, '\'', "", "");
        return ChatHelper.appendLongAndSuffix(builder, time, '}');

    }

    @Override
    public double probabilityOfShow(int totalCnt) {
        return 0.0d;
    }

    @Override
    public double probabilityOfSend(int totalCnt) {
        return 0.0d;
    }
}
