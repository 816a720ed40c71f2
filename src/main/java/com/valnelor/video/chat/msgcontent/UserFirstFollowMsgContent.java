/*
 * Carries a message with a name, url and uid. It converts that message to and from JSON bytes
 * (encode and the byte[] constructor) and to and from an Android Parcel (writeToParcel, the Parcel
 * constructor and CREATOR). In every path the three own fields come first, and BaseContent's
 * common data is written or read after them from the same object. Both probability overrides
 * return 0.0 for any count. toString builds text from name and url only.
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

@MessageTag(value = "app:userfirstfollowmsg", flag = 3)
public class UserFirstFollowMsgContent extends BaseContent {

    private String name;
    private String url;
    private String uid;

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public UserFirstFollowMsgContent() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Puts name, url and uid under keys from StringDecoder, then the common data. JSONObject.put
     * removes the key when given a null value, so unset fields are left out of the payload.
     * Returns null only if the charset name is unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecoder.decode("", ""), this.name);
            json.put(StringDecoder.decode("", ""), this.url);
            json.put(StringDecoder.decode("", ""), this.uid);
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
     * The order name, url, uid, then common data must match the Parcel constructor's reads
     * exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.name);
        ParcelUtils.writeToParcel(dest, this.url);
        ParcelUtils.writeToParcel(dest, this.uid);
        writeCommonDataToParcel(dest);
    }

    public static final Parcelable.Creator<UserFirstFollowMsgContent> CREATOR = new Parcelable.Creator<UserFirstFollowMsgContent>() {
        @Override
        public UserFirstFollowMsgContent createFromParcel(Parcel source) {
            return new UserFirstFollowMsgContent(source);
        }

        @Override
        public UserFirstFollowMsgContent[] newArray(int size) {
            return new UserFirstFollowMsgContent[size];
        }
    };

    /**
     * Reads the strings in the order writeToParcel wrote them, then the common data.
     */
    public UserFirstFollowMsgContent(Parcel in) {
        this.name = ParcelUtils.readFromParcel(in);
        this.url = ParcelUtils.readFromParcel(in);
        this.uid = ParcelUtils.readFromParcel(in);
        readCommonDataFromParcel(in);
    }

    /**
     * optString yields an empty string for a missing key, so an absent field becomes "" rather
     * than null and parsing continues. Only malformed JSON reaches the catch, which leaves every
     * field not yet assigned at null.
     */
    public UserFirstFollowMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.name = jsonObject.optString(StringDecoder.decode("", ""));
            this.url = jsonObject.optString(StringDecoder.decode("", ""));
            this.uid = jsonObject.optString(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

    }

    /**
     * Starts the text with a StringDecoder prefix and passes name to twitter4j.c_2.A. It finishes
     * with url followed by a quote and a closing brace through ChatHelper.appendStringAndChars.
     * uid is never included.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(builder, name, '\'', "", "");
        return ChatHelper.appendStringAndChars(builder, url, '\'', '}');
    }

    /**
     * Returns 0.0 whatever totalCnt is, and probabilityOfSend does the same.
     */
    @Override
    public double probabilityOfShow(int totalCnt) {
        return 0.0d;
    }

    @Override
    public double probabilityOfSend(int totalCnt) {
        return 0.0d;
    }
}
