/*
 * Carries a forbid notice (message type, content, user id, nickname, video id and interval) as an
 * IM message body. It is built directly by the six-argument constructor or restored from JSON
 * bytes or a Parcel. Encode and the byte-array constructor share JSON keys obtained from
 * StringDecoder.decode. WriteToParcel and the Parcel constructor share a fixed field order, and
 * both forms end with the base class's common data.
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

@MessageTag(value = "app:globalforbidmsgcontent", flag = 3)
public class GlobalForbidMsgContent extends BaseContent {
    /**
     * These fields are public and callers read them directly; the class has no accessors.
     */
    public int sMsgType;
    public String sForbidContent;
    public String uId;
    public String sNickName;
    public int sInterval;
    public String sVideoId;

    /**
     * Here videoId comes before interval in the parameter list, which differs from the field
     * declaration order, so positional callers must keep that order.
     */
    public GlobalForbidMsgContent(int type, String content, String uid, String nickName, String videoId, int interval) {
        this.sMsgType = type;
        this.sForbidContent = content;
        this.uId = uid;
        this.sNickName = nickName;
        this.sVideoId = videoId;
        this.sInterval = interval;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode("", ""), sMsgType);
            jsonObj.put(StringDecoder.decode("", ""), sForbidContent);
            jsonObj.put(StringDecoder.decode("", ""), uId);
            jsonObj.put(StringDecoder.decode("", ""), sNickName);
            jsonObj.put(StringDecoder.decode("", ""), sVideoId);
            jsonObj.put(StringDecoder.decode("", ""), sInterval);
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Reads an int, four strings and an int, then the common data, which is exactly the order
     * writeToParcel uses.
     */
    public GlobalForbidMsgContent(Parcel parcel) {
        sMsgType = ParcelUtils.readIntFromParcel(parcel);
        sForbidContent = ParcelUtils.readFromParcel(parcel);
        uId = ParcelUtils.readFromParcel(parcel);
        sNickName = ParcelUtils.readFromParcel(parcel);
        sVideoId = ParcelUtils.readFromParcel(parcel);
        sInterval = ParcelUtils.readIntFromParcel(parcel);
        readCommonDataFromParcel(parcel);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, sMsgType);
        ParcelUtils.writeToParcel(dest, sForbidContent);
        ParcelUtils.writeToParcel(dest, uId);
        ParcelUtils.writeToParcel(dest, sNickName);
        ParcelUtils.writeToParcel(dest, sVideoId);
        ParcelUtils.writeToParcel(dest, sInterval);
        writeCommonDataToParcel(dest);
    }

    /**
     * Android needs this to unmarshal the type from a Parcel.
     */
    public static final Parcelable.Creator<GlobalForbidMsgContent> CREATOR = new Parcelable.Creator<GlobalForbidMsgContent>() {
        public GlobalForbidMsgContent createFromParcel(Parcel parcel) {
            return new GlobalForbidMsgContent(parcel);
        }

        public GlobalForbidMsgContent[] newArray(int x) {
            return (new GlobalForbidMsgContent[x]);
        }
    };

    @Override
    public double probabilityOfSend(int appVersion) {
        return 1.0D;
    }

    @Override
    public double probabilityOfShow(int appVersion) {
        return 1.0D;
    }

    /**
     * The keys for sMsgType, sForbidContent and uId are required. A missing one throws
     * JSONException, which is caught and leaves that field and all later fields unset. The
     * nickname and video id fall back to an empty string and sInterval to 0, so payloads without
     * those keys still decode fully.
     */
    public GlobalForbidMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            sMsgType = jsonObject.getInt(StringDecoder.decode("", ""));
            sForbidContent = jsonObject.getString(StringDecoder.decode("", ""));
            uId = jsonObject.getString(StringDecoder.decode("", ""));
            sNickName = jsonObject.optString(StringDecoder.decode("", ""));
            sVideoId = jsonObject.optString(StringDecoder.decode("", ""));
            sInterval = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }
}
