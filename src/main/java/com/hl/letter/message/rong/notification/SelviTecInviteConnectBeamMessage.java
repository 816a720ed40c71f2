/*
 * Carries an invitation tied to a live host: a video id, the host's url, name, description and
 * uid, plus an isAdvanced flag held as a string. It extends BaseContent directly, so unlike the
 * notification classes it reads and writes its own fields. Instances come from a JSON byte
 * payload, a JSON string or a Parcel. encode and writeToParcel emit the five host fields and then
 * the common data added by the base helpers.
 */
package com.hl.letter.message.rong.notification;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch.ChatHelper;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

/**
 * 该类继承BaseContent，标识为自定义消息。
 */
@MessageTag(value = "live:callConnectBeamMessage", flag = MessageTag.ISCOUNTED)
@SuppressLint("ParcelCreator")
public class SelviTecInviteConnectBeamMessage extends BaseContent {
    private String videoId;
    private String liveHostUrl;
    private String liveHostName;
    private String liveHostDesc;
    private String liveHostUid;
    /**
     * Kept as a string. isAdvanced() checks it against a looked-up constant rather than parsing a
     * boolean.
     */
    private String isAdvanced;
    public String getIsAdvanced() {
        return isAdvanced;
    }

    public void setIsAdvanced(String isAdvanced) {
        this.isAdvanced = isAdvanced;
    }

    /**
     * Leaves every field null. encode then writes none of the five keys, since JSONObject.put with
     * a null value removes a key.
     */
    public SelviTecInviteConnectBeamMessage() {
    }

    public boolean isAdvanced() {
        // The constant is the receiver of equals, so a null field gives false instead of throwing.
        return (StringLookup.lookup("", "")).equals(getIsAdvanced());
    }

    /**
     * Decodes with a looked-up charset and assigns through the setters. optString gives "" for a
     * missing key, so an absent field becomes an empty string rather than null.
     */
    public SelviTecInviteConnectBeamMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setVideoId(jsonObject.optString(StringLookup.lookup("", "")));
            setLiveHostName(jsonObject.optString(StringLookup.lookup("", "")));
            setLiveHostUrl(jsonObject.optString(StringLookup.lookup("", "")));
            setLiveHostDesc(jsonObject.optString(StringLookup.lookup("", "")));
            setLiveHostUid(jsonObject.optString(StringLookup.lookup("", "")));

            // The flag is read the same way, so a missing key leaves it "" and isAdvanced() false.
            setIsAdvanced(jsonObject.optString(StringLookup.lookup("", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parse as the byte[] form, but from an already decoded string and with fields assigned
     * directly. Url and name are read in the other order here, which has no effect because each
     * key is looked up on its own.
     */
    public SelviTecInviteConnectBeamMessage(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            videoId = jsonObject.optString(StringLookup.lookup("", ""));
            liveHostUrl = jsonObject.optString(StringLookup.lookup("", ""));
            liveHostName = jsonObject.optString(StringLookup.lookup("", ""));
            liveHostDesc = jsonObject.optString(StringLookup.lookup("", ""));
            liveHostUid = jsonObject.optString(StringLookup.lookup("", ""));
            isAdvanced = jsonObject.optString(StringLookup.lookup("", ""));
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is video id, name, url, description, uid; the Parcel constructor must read
        // them in exactly this order.
        ParcelUtils.writeToParcel(dest, videoId);
        ParcelUtils.writeToParcel(dest, liveHostName);
        ParcelUtils.writeToParcel(dest, liveHostUrl);
        ParcelUtils.writeToParcel(dest, liveHostDesc);
        ParcelUtils.writeToParcel(dest, liveHostUid);
        // Common base data follows the five fields.
        writeCommonDataToParcel(dest);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public static final Parcelable.Creator<SelviTecInviteConnectBeamMessage> CREATOR = new Parcelable.Creator<SelviTecInviteConnectBeamMessage>() {
        @Override
        public SelviTecInviteConnectBeamMessage createFromParcel(Parcel source) {
            return new SelviTecInviteConnectBeamMessage(source);
        }

        @Override
        public SelviTecInviteConnectBeamMessage[] newArray(int size) {
            return new SelviTecInviteConnectBeamMessage[size];
        }
    };

    /**
     * Reads the five strings in the order writeToParcel wrote them. Reordering either side would
     * swap values between fields, for example name and url.
     */
    public SelviTecInviteConnectBeamMessage(Parcel in) {
        setVideoId(ParcelUtils.readFromParcel(in));
        setLiveHostName(ParcelUtils.readFromParcel(in));
        setLiveHostUrl(ParcelUtils.readFromParcel(in));
        setLiveHostDesc(ParcelUtils.readFromParcel(in));
        setLiveHostUid(ParcelUtils.readFromParcel(in));
    }

    public int describeContents() {
        return 0;
    }
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getLiveHostUrl() {
        return liveHostUrl;
    }

    public void setLiveHostUrl(String liveHostUrl) {
        this.liveHostUrl = liveHostUrl;
    }

    public String getLiveHostName() {
        return liveHostName;
    }

    public void setLiveHostName(String liveHostName) {
        this.liveHostName = liveHostName;
    }

    public String getLiveHostDesc() {
        return liveHostDesc;
    }

    public void setLiveHostDesc(String liveHostDesc) {
        this.liveHostDesc = liveHostDesc;
    }

    public String getLiveHostUid() {
        return liveHostUid;
    }

    public void setLiveHostUid(String liveHostUid) {
        this.liveHostUid = liveHostUid;
    }

    @Override
    public double probabilityOfShow(int i) {
        // Gives 1.0 for i of 0 or below and 0 for any positive i. For example, 0 gives 1.0 and 1
        // gives 0.
        if (i > 0) {
            return 0;
        } else {
            return 1.0;
        }
    }

    @Override
    public double probabilityOfSend(int i) {
        // Same rule as probabilityOfShow: 1.0 for 0 or below, 0 above.
        if (i > 0) {
            return 0;
        } else {
            return 1.0;
        }
    }

    @Override
    public String toString() {
        // Each field is appended through ChatHelper with a single-quote character. The last call
        // also receives '}', and its result is returned.
        StringBuilder builder = new StringBuilder();
        builder.append(StringLookup.lookup("", ""));
        ChatHelper.appendStringCharAndKey(builder, videoId, '\'', "", "");
        ChatHelper.appendStringCharAndKey(builder, liveHostUrl, '\'', "", "");
        ChatHelper.appendStringCharAndKey(builder, liveHostName, '\'', "", "");
        ChatHelper.appendStringCharAndKey(builder, liveHostDesc, '\'', "", "");
        return ChatHelper.appendStringAndChars(builder, liveHostUid, '\'', '}');
    }

    @Override
    public byte[] encode() {
        // Starts from an empty object, not a base JSON. If a put throws, the keys already added
        // are still encoded, because the second try runs regardless.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringLookup.lookup("", ""), videoId);
            jsonObject.put(StringLookup.lookup("", ""), liveHostUrl);
            jsonObject.put(StringLookup.lookup("", ""), liveHostName);
            jsonObject.put(StringLookup.lookup("", ""), liveHostDesc);
            jsonObject.put(StringLookup.lookup("", ""), liveHostUid);
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }

        try {
            return jsonObject.toString().getBytes(StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the looked-up charset is unsupported.
        return null;
    }
}
