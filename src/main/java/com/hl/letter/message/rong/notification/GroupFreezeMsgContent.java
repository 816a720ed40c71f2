/*
 * Holds a group-freeze notification and converts it between JSON bytes and fields. Group, operator
 * and user data go to the base class; frozen and expire are kept here. The byte constructor reads
 * three nested objects from the root JSON, and buildJson writes the same three back. Only the base
 * state and _cuuid_ cross a Parcel.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

/**
 * 封群通知消息
 */
@MessageTag(value = "", flag = 3)
public class GroupFreezeMsgContent extends BaseNotificationMsgContent {
    public String touser = "";
    /**
     * Read with optInt, so a missing or non-numeric key leaves it at 0.
     */
    public int frozen;
    /**
     * 过期时间戳
     */
    public long expire = 0;

    /**
     * super(data) runs first. If the charset named through StringLookup is unsupported, jsonStr
     * stays null. A JSONException is caught and dropped, so fields set before the failing step
     * keep their values and later ones keep their defaults.
     */
    public GroupFreezeMsgContent(byte[] data) {
        super(data);

        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            JSONObject group = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            parseGroupJsonObj(group);

            JSONObject operator = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            // The operator object is parsed with false and the user object with true, and
            // buildJson writes them back with the same flags.
            parseUserJsonObj(operator, false);

            JSONObject user = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            parseUserJsonObj(user, true);

            frozen = (jsonObj.optInt(StringLookup.lookup("", "")));
            expire = (jsonObj.optInt(StringLookup.lookup("", "")));
            //消息id
            super.getCUUIDFromJson(jsonObj);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    @Override
    public JSONObject buildJson() {
        // Adds the three nested objects, both numbers and the message id as text to the base JSON.
        // Returns null if any put throws.
        JSONObject jsonObj = super.buildJson();
        try {
            jsonObj.put(StringLookup.lookup("", ""), buildGroupJsonObj());
            jsonObj.put(StringLookup.lookup("", ""), buildUserJsonObj(false));
            jsonObj.put(StringLookup.lookup("", ""), buildUserJsonObj(true));
            jsonObj.put(StringLookup.lookup("", ""), frozen);
            jsonObj.put(StringLookup.lookup("", ""), expire);
            jsonObj.put(StringLookup.lookup("", ""), _cuuid_ + "");
            return jsonObj;
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
        return null;
    }

    @Override
    public byte[] encode() {
        // Returns null when buildJson gives null or the charset is unsupported.
        JSONObject json = buildJson();
        if (json != null) {
            try {
                return json.toString().getBytes(StringLookup.lookup("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onReceiveGroupNotification(Message message) {
        super.onReceiveGroupNotification(message);
    }

    public static final Creator<GroupFreezeMsgContent> CREATOR = new Creator() {

        @Override
        public GroupFreezeMsgContent createFromParcel(Parcel source) {
            return new GroupFreezeMsgContent(source);
        }

        @Override
        public GroupFreezeMsgContent[] newArray(int size) {
            return new GroupFreezeMsgContent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The Parcel constructor reads _cuuid_ at this same position after the base fields, so
        // both must change together.
        ParcelUtils.writeToParcel(dest, _cuuid_);
    }

    public GroupFreezeMsgContent(Parcel in) {
        super(in);
        _cuuid_ = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int getType() {
        // Each shown notification class returns its own code: 107, 2, 14 and 6.
        return 107;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
