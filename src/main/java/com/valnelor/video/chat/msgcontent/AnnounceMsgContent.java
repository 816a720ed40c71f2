/*
 * Wraps an announcement's content and type strings as a persisted, counted IM message, with JSON
 * bytes for transport and a Parcel for passing between components. Both paths write content, then
 * type, then the common data handled by BaseContent, and the matching readers consume them in that
 * same order. isSupportType accepts a type only if it equals one of four StringDecoder-produced
 * values. Send and show probabilities are fixed at 1.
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

@MessageTag(value = "app:announcemsgcontent",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class AnnounceMsgContent extends BaseContent {

    private String sContent;
    private String sType;

    public static final Parcelable.Creator<AnnounceMsgContent> CREATOR = new Parcelable.Creator<AnnounceMsgContent>() {
        @Override
        public AnnounceMsgContent createFromParcel(Parcel source) {
            return new AnnounceMsgContent(source);
        }

        @Override
        public AnnounceMsgContent[] newArray(int size) {
            return new AnnounceMsgContent[size];
        }
    };

    public AnnounceMsgContent(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // getString throws when a key is missing, unlike optString, so a missing content key
            // aborts before type and common data are read and leaves both fields null.
            JSONObject jsonObject = new JSONObject(jsonString);
            setContent(jsonObject.getString(StringDecoder.decode("", "")));
            setType(jsonObject.getString(StringDecoder.decode("", "")));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when building a message locally; common data stays at BaseContent's defaults.
     */
    public AnnounceMsgContent(String content, String type) {
        setContent(content);
        setType(type);
    }

    /**
     * Reads content, type and common data in the same order writeToParcel writes them.
     */
    public AnnounceMsgContent(Parcel source) {
        setContent(ParcelUtils.readFromParcel(source));
        setType(ParcelUtils.readFromParcel(source));
        readCommonDataFromParcel(source);
    }


    public void setContent(String content) {
        sContent = content;
    }

    public String getContent() {
        return sContent;
    }

    public void setType(String type) {
        sType = type;
    }

    public String getType() {
        return sType;
    }

    /**
     * A null sType makes every equals call false, so a message without a type is unsupported.
     */
    public boolean isSupportType() {
        return StringDecoder.decode("", "").equals(sType)
                || StringDecoder.decode("", "").equals(sType)
                || StringDecoder.decode("", "").equals(sType)
                || StringDecoder.decode("", "").equals(sType);
    }

    @Override
    public byte[] encode() {
        // org.json's put drops the key when the value is null, so null content encodes with no
        // content key, and decoding such bytes then fails at getString.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), sContent);
            jsonObject.put(StringDecoder.decode("", ""), sType);
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        String jsonString = jsonObject.toString();
        byte[] encodedBytes = null;
        try {
            // Yields null when the charset name is unsupported.
            encodedBytes = jsonString.getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public double probabilityOfSend(int type) {
        return 1;
    }

    @Override
    public double probabilityOfShow(int type) {
        return 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor: content, type, then common data.
        ParcelUtils.writeToParcel(dest, sContent);
        ParcelUtils.writeToParcel(dest, sType);
        writeCommonDataToParcel(dest);
    }
}
