/*
 * Carries a message made of a video id, a user id, an avatar and an invisible flag. It converts
 * between JSON bytes for sending, a Parcel, and the object itself. encode and the byte[]
 * constructor use the same four keys plus the BaseContent common data. writeToParcel and the
 * Parcel constructor use the same field order followed by the common data, so each pair must
 * change together. The String fields start as empty strings rather than null.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import app.dispatch.ChatHelper;
import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import util.strings.StringDecoder;

@MessageTag(value = "app:guardstartmsgcontent", flag = 3)
public class GuardStarMsgContent extends BaseContent {
    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<GuardStarMsgContent> CREATOR = new Parcelable.Creator<GuardStarMsgContent>() {
        public GuardStarMsgContent createFromParcel(Parcel source) {
            return new GuardStarMsgContent(source);
        }

        public GuardStarMsgContent[] newArray(int size) {
            return new GuardStarMsgContent[size];
        }
    };
    private String avatar = "";
    private int invisible;
    private String uid = "";
    private String vid = "";

    public String getAvatar() {
        return this.avatar;
    }

    public int getInvisible() {
        return this.invisible;
    }

    public String getUid() {
        return this.uid;
    }

    /**
     * Send and show probabilities are both fixed at 1.0 whatever the priority.
     */
    public double probabilityOfSend(int priority) {
        return 1.0d;
    }

    public double probabilityOfShow(int priority) {
        return 1.0d;
    }

    public String getVid() {
        return this.vid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes vid, uid, avatar, invisible and then the common data; the Parcel constructor reads in
     * this exact order, so reordering either side shifts every later value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.vid);
        ParcelUtils.writeToParcel(dest, this.uid);
        ParcelUtils.writeToParcel(dest, this.avatar);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.invisible));
        writeCommonDataToParcel(dest);
    }

    /**
     * Starts from a decoded prefix, passes vid and uid to twitter4j.c_2.A, and finishes with
     * avatar through ChatHelper.appendStringAndChars with a quote and a closing brace; invisible
     * is not part of the output.
     */
    public String toString() {
        StringBuilder intent = new StringBuilder();
        intent.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(intent, this.vid, '\'', "", "");
        twitter4j.c_2.A(intent, this.uid, '\'', "", "");
        return ChatHelper.appendStringAndChars(intent, this.avatar, '\'', '}');
    }

    public GuardStarMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject obj = new JSONObject(jsonStr);
            // getString and getInt throw JSONException when a key is missing, so one absent key
            // stops parsing: that field, every later one and the common data keep their defaults.
            setVid(obj.getString(StringDecoder.decode("", "")));
            setUid(obj.getString(StringDecoder.decode("", "")));
            setAvatar(obj.getString(StringDecoder.decode("", "")));
            setInvisible(obj.getInt(StringDecoder.decode("", "")));
            readCommonDataFromJson(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the JSON with the same four keys the byte[] constructor reads, adds the common data
     * and encodes with the charset named by StringDecoder.decode; it returns null only if that
     * name is rejected.
     */
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), this.vid);
            jsonObject.put(StringDecoder.decode("", ""), this.uid);
            jsonObject.put(StringDecoder.decode("", ""), this.avatar);
            // Stored as a number, which is what getInt in the byte[] constructor reads back.
            jsonObject.put(StringDecoder.decode("", ""), this.invisible);
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return jsonObject.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads vid, uid, avatar, invisible and then the common data, the order writeToParcel uses.
     */
    public GuardStarMsgContent(Parcel in) {
        setVid(ParcelUtils.readFromParcel(in));
        setUid(ParcelUtils.readFromParcel(in));
        setAvatar(ParcelUtils.readFromParcel(in));
        setInvisible(ParcelUtils.readIntFromParcel(in));
        readCommonDataFromParcel(in);
    }
}
