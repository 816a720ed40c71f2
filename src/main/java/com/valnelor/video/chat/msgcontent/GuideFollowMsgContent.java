/*
 * Carries one follow-guide chat message: a room id, a host user id and display name, a creation
 * time, the guide's text, and a local followed flag. It travels in two forms that must stay in
 * step. encode and the byte[] constructor write and read UTF-style JSON bytes, and writeToParcel
 * and the Parcel constructor handle Android parcels. In both forms the common BaseContent data
 * goes after the class's own fields. The followed flag crosses only the parcel path, so a message
 * rebuilt from bytes always starts unfollowed.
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

/**
 * The chat line that asks the viewer to follow the host (uid, name) of the room (vid), with the guide's text;
 * it shows its follow button until the follow is done.
 */
@MessageTag(value = "app:guidefollowmsgcontent", flag = 0)
public class GuideFollowMsgContent extends BaseContent {
    /**
     * Android rebuilds the message from a parcel through this creator, which hands straight to the
     * Parcel constructor so that field order is decided there.
     */
    public static final Parcelable.Creator<GuideFollowMsgContent> CREATOR = new Parcelable.Creator<GuideFollowMsgContent>() {
        @Override
        public GuideFollowMsgContent createFromParcel(Parcel source) {
            return new GuideFollowMsgContent(source);
        }

        @Override
        public GuideFollowMsgContent[] newArray(int size) {
            return new GuideFollowMsgContent[size];
        }
    };

    /**
     * String fields default to empty so getters return "" rather than null when a field is never
     * filled, e.g. name after the four-argument constructor.
     */
    private String vid = "";
    private String uid = "";
    private String name = "";
    private long createTime;
    private String text = "";
    private boolean followed;

    /**
     * Leaves name empty and followed false; callers fill the name later through setName.
     */
    public GuideFollowMsgContent(String vid, String uid, long createTime, String text) {
        this.vid = vid;
        this.uid = uid;
        this.createTime = createTime;
        this.text = text;
    }

    /**
     * Turns the bytes into text using the charset from StringDecoder and parses it as JSON. Absent
     * keys give "" through optString and 0 through optLong, so a partial payload still yields a
     * usable object.
     */
    public GuideFollowMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            vid = jsonObj.optString(StringDecoder.decode("", ""));
            uid = jsonObj.optString(StringDecoder.decode("", ""));
            name = jsonObj.optString(StringDecoder.decode("", ""));
            createTime = jsonObj.optLong(StringDecoder.decode("", ""));
            text = jsonObj.optString(StringDecoder.decode("", ""));
            // Common fields are read after the own fields, the same order encode writes them in.
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added, removed or
     * reordered on one side must be matched on the other.
     */
    public GuideFollowMsgContent(Parcel in) {
        vid = ParcelUtils.readFromParcel(in);
        uid = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        createTime = ParcelUtils.readLongFromParcel(in);
        text = ParcelUtils.readFromParcel(in);
        // The flag is stored as an int, and only 1 counts as followed.
        followed = ParcelUtils.readIntFromParcel(in) == 1;
        readCommonDataFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode("", ""), vid);
            jsonObj.put(StringDecoder.decode("", ""), uid);
            jsonObj.put(StringDecoder.decode("", ""), name);
            jsonObj.put(StringDecoder.decode("", ""), createTime);
            jsonObj.put(StringDecoder.decode("", ""), text);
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
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, vid);
        ParcelUtils.writeToParcel(dest, uid);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, createTime);
        ParcelUtils.writeToParcel(dest, text);
        // Written as 1 or 0 to match the == 1 test in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, followed ? 1 : 0);
        writeCommonDataToParcel(dest);
    }

    public String getVid() {
        return vid;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getText() {
        return text;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * One-way: nothing here clears the flag once it is set.
     */
    public void setFollowed() {
        this.followed = true;
    }

    @Override
    public double probabilityOfShow(int arg0) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int arg0) {
        return 1;
    }
}
