/*
 * Carries a level-up notice made of nickName, uid, level, levelRight and avatar. It moves two
 * ways: as JSON bytes through encode and the byte[] constructor, or through an Android Parcel
 * through writeToParcel and the Parcel constructor that CREATOR calls. Both paths put the base
 * class's common data after the five own fields, so each read side must take fields in exactly the
 * order they were written. The MessageTag annotation labels the type with its tag string and flag
 * 3.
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

@MessageTag(value = "app:levelupmsgcontent", flag = 3)
public class LevelUpMsgContent extends BaseContent {
    /**
     * CREATOR is the Parcelable factory Android uses to rebuild instances, and it hands each
     * Parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<LevelUpMsgContent> CREATOR = new Parcelable.Creator<LevelUpMsgContent>() {
        public LevelUpMsgContent[] newArray(int size) {
            return new LevelUpMsgContent[size];
        }

        public LevelUpMsgContent createFromParcel(Parcel source) {
            return new LevelUpMsgContent(source);
        }
    };
    private String avatar;
    private int level;
    private String levelRight;
    private String nickName;
    private String uid;

    /**
     * Builds a new content to send, and the last argument is stored as the avatar.
     */
    public LevelUpMsgContent(String nickName, String uid, int level, String levelRight, String avar) {
        setNickName(nickName);
        setUid(uid);
        setLevel(level);
        setLevelRight(levelRight);
        setAvatar(avar);
    }

    /**
     * Reads in the same order writeToParcel writes: nickName, uid, level, levelRight, avatar, then
     * common data. Changing the order on one side alone shifts every later field.
     */
    public LevelUpMsgContent(Parcel in) {
        setNickName(ParcelUtils.readFromParcel(in));
        setUid(ParcelUtils.readFromParcel(in));
        setLevel(ParcelUtils.readIntFromParcel(in));
        setLevelRight(ParcelUtils.readFromParcel(in));
        setAvatar(ParcelUtils.readFromParcel(in));
        readCommonDataFromParcel(in);
    }

    /**
     * The charset name comes from StringDecoder. If that charset is rejected, jsonStr stays null
     * when the JSON step below runs.
     */
    public LevelUpMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonValue = new JSONObject(jsonStr);
            // getString throws JSONException when its key is missing. A missing nickname or uid
            // therefore skips every later field and the common data. level, levelRight and avatar
            // use opt* and fall back to 0 or an empty string.
            setNickName(jsonValue.getString(StringDecoder.decode("", "")));
            setUid(jsonValue.getString(StringDecoder.decode("", "")));
            setLevel(jsonValue.optInt(StringDecoder.decode("", "")));
            setLevelRight(jsonValue.optString(StringDecoder.decode("", "")));
            setAvatar(jsonValue.optString(StringDecoder.decode("", "")));
            readCommonDataFromJson(jsonValue);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevelRight(String levelRight) {
        this.levelRight = levelRight;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLevelRight() {
        return this.levelRight;
    }

    public String getUid() {
        return this.uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    /**
     * Puts the five fields and the common data into one JSON object and returns its bytes in the
     * charset named by StringDecoder. It returns null if that charset is unsupported.
     */
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode("", ""), this.nickName);
            object.put(StringDecoder.decode("", ""), this.uid);
            object.put(StringDecoder.decode("", ""), this.level);
            object.put(StringDecoder.decode("", ""), this.levelRight);
            object.put(StringDecoder.decode("", ""), this.avatar);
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

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.nickName);
        ParcelUtils.writeToParcel(dest, this.uid);
        // The level is boxed to an Integer for ParcelUtils.writeToParcel, and the Parcel
        // constructor reads it back with readIntFromParcel.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.level));
        ParcelUtils.writeToParcel(dest, this.levelRight);
        ParcelUtils.writeToParcel(dest, this.avatar);
        writeCommonDataToParcel(dest);
    }

    /**
     * Any positive flags value gives 0.0, and zero or a negative value gives 1.0. For example,
     * flags 3 returns 0.0 and flags 0 returns 1.0.
     */
    public double probabilityOfSend(int flags) {
        return flags > 0 ? 0.0d : 1.0d;
    }

    /**
     * Uses the same rule as probabilityOfSend, so both answers always agree for a given flags
     * value.
     */
    public double probabilityOfShow(int flags) {
        return flags > 0 ? 0.0d : 1.0d;
    }
}
