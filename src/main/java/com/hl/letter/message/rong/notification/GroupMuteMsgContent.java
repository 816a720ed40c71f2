/*
 * Holds a group-member mute notification with a duration, a mute type and user, operator and group
 * data kept by the base class. The byte constructor parses each nested object only when it is
 * present. isMyself and isOwner compare the parsed ids with the current user from UserManager. The
 * Parcel form carries the base state, muteDuration and _cuuid_.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.text.TextUtils;

import app.net3.UserManager;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

/**
 * 群成员禁言消息
 */
@MessageTag(value = "app:grpmbrattachsilence", flag = 3)
public class GroupMuteMsgContent extends BaseNotificationMsgContent {

    /**
     * Values compared against muteType: 1 mutes and 2 cancels the mute.
     */
    public static int MUTE_TYPE_MUTE = 1;//禁言

    public static int MUTE_TYPE_CANCEL_MUTE = 2;//取消禁言

    /**
     * 禁言时长
     */
    public long muteDuration;

    /**
     * 禁言类型
     */
    public int muteType;

    /**
     * Each nested object is optional; a missing one leaves its base fields untouched. A missing
     * mute key reads as 0, which matches neither mute constant.
     */
    public GroupMuteMsgContent(byte[] data) {
        super(data);

        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            JSONObject user = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            if (null != user) {
                // The user object is parsed with false and the operator with true. buildJson
                // writes them back with the same flags.
                parseUserJsonObj(user, false);
            }
            JSONObject operator = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            if (null != operator) {
                parseUserJsonObj(operator, true);
            }
            JSONObject group = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            if (null != group) {
                parseGroupJsonObj(group);
            }

            muteDuration = jsonObj.optLong(StringLookup.lookup("", ""));
            muteType = jsonObj.optInt(StringLookup.lookup("", ""));
            //消息id
            super.getCUUIDFromJson(jsonObj);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    @Override
    public JSONObject buildJson() {
        // Checks the base JSON for null before adding to it. Only the two user objects and the
        // message id are added.
        JSONObject jsonObj = super.buildJson();
        if (jsonObj != null) {
            try {
                jsonObj.put(StringLookup.lookup("", ""), buildUserJsonObj(false));
                jsonObj.put(StringLookup.lookup("", ""), buildUserJsonObj(true));
                jsonObj.put(StringLookup.lookup("", ""), _cuuid_ + "");
                return jsonObj;
            } catch (JSONException e) {
                StringLookup.lookup("", "");
                e.getMessage();
            }
        }
        return null;
    }

    @Override
    public byte[] encode() {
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

    /**
     * 被禁言的是否为当前用户
     */
    public boolean isMyself() {
        // TextUtils.equals treats two nulls as equal, so a null uid matches a null current user
        // id.
        return TextUtils.equals(uid, UserManager.instance.getUserId());
    }

    /**
     * 操作人是否为当前用户
     */
    public boolean isOwner() {
        // Uses the same comparison as isMyself, but with operateUid.
        return TextUtils.equals(operateUid, UserManager.instance.getUserId());
    }

    public static final Creator<GroupMuteMsgContent> CREATOR = new Creator() {

        @Override
        public GroupMuteMsgContent createFromParcel(Parcel source) {
            return new GroupMuteMsgContent(source);
        }

        @Override
        public GroupMuteMsgContent[] newArray(int size) {
            return new GroupMuteMsgContent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The Parcel constructor reads muteDuration, then _cuuid_, in this order after the base
        // fields.
        ParcelUtils.writeToParcel(dest, muteDuration);
        ParcelUtils.writeToParcel(dest, _cuuid_);
    }

    public GroupMuteMsgContent(Parcel in) {
        super(in);
        muteDuration = ParcelUtils.readLongFromParcel(in);
        _cuuid_ = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int getType() {
        return 14;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
