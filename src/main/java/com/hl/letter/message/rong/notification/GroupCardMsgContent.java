/*
 * Moves a group-card notification, type 11, that names a group, a user and an operator. The byte[]
 * constructor parses these in order: group fields, the user through parseUserJsonObj(..., false),
 * the operator through parseUserJsonObj(..., true), then the client id. buildJson writes the same
 * four parts with the matching flags, and encode turns the result into bytes using a looked-up
 * charset. Parcel state is left to the base class.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

/**
 * 群名片消息
 */
@MessageTag(value = "", flag = MessageTag.ISCOUNTED)
public class GroupCardMsgContent extends BaseNotificationMsgContent {


    /**
     * Each nested object is optional; an absent one is skipped instead of failing the whole parse.
     */
    public GroupCardMsgContent(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject groupObj = jsonObject.optJSONObject(StringLookup.lookup("", ""));
            if (null != groupObj) {
                parseGroupJsonObj(groupObj);
            }

            JSONObject userObj = jsonObject.optJSONObject(StringLookup.lookup("", ""));

            if (null != userObj) {
                parseUserJsonObj(userObj, false);
            }

            JSONObject operator = jsonObject.optJSONObject(StringLookup.lookup("", ""));

            if (null != operator) {
                // true routes this object to the operator slot, the counterpart of
                // buildUserJsonObj(true) in buildJson.
                parseUserJsonObj(operator, true);
            }

            super.getCUUIDFromJson(jsonObject);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    /**
     * Reads only base-class state, matching writeToParcel.
     */
    public GroupCardMsgContent(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GroupCardMsgContent> CREATOR = new Parcelable.Creator<GroupCardMsgContent>() {

        @Override
        public GroupCardMsgContent createFromParcel(Parcel source) {
            return new GroupCardMsgContent(source);
        }

        @Override
        public GroupCardMsgContent[] newArray(int size) {
            return new GroupCardMsgContent[size];
        }
    };

    @Override
    public int getType() {
        // 11 is this message's type code.
        return 11;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObject = super.buildJson();

        try {
            jsonObject.put(StringLookup.lookup("", ""), buildGroupJsonObj());
            jsonObject.put(StringLookup.lookup("", ""), buildUserJsonObj(false));
            // The operator goes in its own key with the true flag, so a decoded copy puts it back
            // in the operator slot.
            jsonObject.put(StringLookup.lookup("", ""), buildUserJsonObj(true));
            // A null id is written as the text null, so the key is still present.
            jsonObject.put(StringLookup.lookup("", ""), "" + _cuuid_);
            return jsonObject;
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }

        // This is reached only after a JSONException, so encode and other callers must handle
        // null.
        return null;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = buildJson();

        // encode returns null both when buildJson fails and when the charset is unsupported.
        if (null != jsonObject) {
            try {
                return jsonObject.toString().getBytes(StringLookup.lookup("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

}
