/*
 * Represents a request to join a group, holding the group and applicant data from
 * BaseNotificationMsgContent plus the applicant's reason. The byte constructor lets the superclass
 * parse first, then decodes the same bytes again to read the nested group object, the user object,
 * the reason and the cuuid. buildJson extends the superclass JSON with those same keys, and encode
 * turns the result into bytes. Writing to and reading from a Parcel appends the reason and the
 * cuuid after the superclass data, in matching order.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

@MessageTag(value = "", flag = 3)
public class RequestJoinGroupMsgContent extends BaseNotificationMsgContent {
    /**
     * 申请加入群的原因
     */
    public String applyReason = "";

    /**
     * The bytes are decoded twice: super(data) handles the base fields, then this constructor
     * decodes them again for its own keys. Nested objects are parsed only when present, so a
     * missing group or user object leaves those inherited fields as the superclass set them.
     */
    public RequestJoinGroupMsgContent(byte[] data) {
        super(data);
        String jsonStr = null;

        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            JSONObject groupInfo = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            if (groupInfo != null)
                parseGroupJsonObj(groupInfo);
            JSONObject userInfo = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            if (userInfo != null)
                parseUserJsonObj(userInfo, false);
            // optString gives an empty string when the reason key is absent, which matches the
            // field's empty default.
            applyReason = jsonObj.optString(StringLookup.lookup("", ""));
            super.getCUUIDFromJson(jsonObj);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    /**
     * Returns null when any put throws, which encode treats as nothing to send. The user object is
     * built with the flag false, the same flag used when parsing it, so it round-trips under one
     * key.
     */
    @Override
    public JSONObject buildJson() {
        JSONObject jsonObj = super.buildJson();
        try {
            jsonObj.put(StringLookup.lookup("", ""), buildGroupJsonObj());
            jsonObj.put(StringLookup.lookup("", ""), buildUserJsonObj(false));
            jsonObj.put(StringLookup.lookup("", ""), applyReason);
            // Appending an empty string stores the cuuid as text, whatever its value.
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
        JSONObject jsonObj = buildJson();
        // A null from buildJson makes encode return null instead of throwing.
        if (jsonObj != null) {

            try {
                return jsonObj.toString().getBytes(StringLookup.lookup("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public int getType() {
        // Fixed type 3 for join requests; the result message in this package returns 4 or 5.
        return 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        ParcelUtils.writeToParcel(parcel, applyReason);
        ParcelUtils.writeToParcel(parcel, _cuuid_);
    }

    public RequestJoinGroupMsgContent(Parcel parcel) {
        super(parcel);
        applyReason = ParcelUtils.readFromParcel(parcel);
        _cuuid_ = ParcelUtils.readFromParcel(parcel);
    }

    public static final Parcelable.Creator<RequestJoinGroupMsgContent> CREATOR = new Parcelable.Creator() {

        @Override
        public RequestJoinGroupMsgContent createFromParcel(Parcel source) {
            return new RequestJoinGroupMsgContent(source);
        }

        @Override
        public RequestJoinGroupMsgContent[] newArray(int size) {
            return new RequestJoinGroupMsgContent[size];
        }
    };
}
