/*
 * Holds a new-user gift chat message with a user id, name and level. It travels as JSON bytes
 * through encode and the byte[] constructor, and as a parcel through writeToParcel and the Parcel
 * constructor, reached through CREATOR. Both formats put the common BaseContent data after the own
 * fields.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import util.strings.StringDecoder;
import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 3, value = "app:newusergiftmsgcontent")
public class NewUserGiftMsgContent extends BaseContent {

    /**
     * Android's required static creator; it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<NewUserGiftMsgContent> CREATOR = new Parcelable.Creator() {

        @Override
        public NewUserGiftMsgContent createFromParcel(Parcel inParcel) {
            return new NewUserGiftMsgContent(inParcel);
        }

        @Override
        public NewUserGiftMsgContent[] newArray(int i) {
            return new NewUserGiftMsgContent[i];
        }
    };
    /**
     * uid and name start as empty strings, so a bare instance holds text rather than null in them.
     */
    private String uid = "";
    private String name = "";
    private int level; // 用户等级

    public NewUserGiftMsgContent() {
    }

    /**
     * getString and getInt throw JSONException on a missing key, and that throw skips every later
     * step, including readCommonDataFromJson. For example, JSON with uid but no name key leaves
     * name "", level 0 and the common data unread. A charset failure leaves content null before
     * the parse is attempted.
     */
    public NewUserGiftMsgContent(byte[] bytes) {
        String content = null;
        try {
            content = new String(bytes, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject json = new JSONObject(content);
            setUid(json.getString(StringDecoder.decode("", "")));
            setName(json.getString(StringDecoder.decode("", "")));
            setLevel(json.getInt(StringDecoder.decode("", "")));
            readCommonDataFromJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads uid, name, level, then the common data, which is the same order writeToParcel writes
     * them.
     */
    public NewUserGiftMsgContent(Parcel in) {
        setUid(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setLevel(ParcelUtils.readIntFromParcel(in));
        readCommonDataFromParcel(in);
    }

    /**
     * Returns 1.0 for every entrance value.
     */
    @Override
    public double probabilityOfShow(int entrance) {
        return 1.0;
    }

    /**
     * Returns 1.0 for every scenario value.
     */
    @Override
    public double probabilityOfSend(int scenaio) {
        return 1.0;
    }

    /**
     * Builds one JSONObject from the own fields plus the common data and returns it as bytes, or
     * null if the charset is not supported.
     */
    @Override
    public byte[] encode() {

        JSONObject json = new JSONObject();
        try {

            json.put(StringDecoder.decode("", ""), uid);
            json.put(StringDecoder.decode("", ""), name);
            json.put(StringDecoder.decode("", ""), name);
            writeCommonDataToJson(json);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return json.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns 0 to report that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused; the parcel order here must stay in step with the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, uid);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, level);
        writeCommonDataToParcel(dest);
    }
}
