/*
 * Moves a group-creation notification between its JSON byte payload, a Parcel and the UI. The
 * byte[] constructor decodes the payload with a looked-up charset, fills group and user fields
 * through the base-class parsers and then reads the client id. buildJson writes group, user and id
 * sections onto the base JSON, and encode turns that into bytes. Parcel state is left wholly to
 * the base class. On receipt, the new group is wrapped in a UserInfo and passed to the controller
 * view held by StateHolder.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat6.ControllerView;
import app.chat6.StateHolder;

import com.hl.letter.data.UserInfo;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

/**
 * 创建群的消息
 */
@MessageTag(value = "app:grpnfycreate", flag = MessageTag.ISCOUNTED)
public class CreateGroupMsgContent extends BaseNotificationMsgContent {

    /**
     * Each nested object is optional. An absent one is skipped, so its fields keep the values set
     * by super(data).
     */
    public CreateGroupMsgContent(byte[] data) {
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

            // optJSONObject gives null when the key is missing or not an object, and this check
            // turns that into a skip.
            if (null != groupObj) {
                parseGroupJsonObj(groupObj);
            }

            JSONObject userObj = jsonObject.optJSONObject(StringLookup.lookup("", ""));

            if (null != userObj) {
                // false fills the plain user slot, matching buildUserJsonObj(false) in buildJson.
                parseUserJsonObj(userObj, false);
            }

            // The id comes from the top-level object, not from the nested ones.
            super.getCUUIDFromJson(jsonObject);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    /**
     * Android rebuilds instances through this; the Parcel constructor reads only base-class state.
     */
    public static final Parcelable.Creator<CreateGroupMsgContent> CREATOR = new Parcelable.Creator<CreateGroupMsgContent>() {
        @Override
        public CreateGroupMsgContent createFromParcel(Parcel source) {
            return new CreateGroupMsgContent(source);
        }

        @Override
        public CreateGroupMsgContent[] newArray(int size) {
            return new CreateGroupMsgContent[size];
        }
    };

    public CreateGroupMsgContent(Parcel in) {
        super(in);
    }

    @Override
    public int getType() {
        // Type code 10 sets this apart from the sibling notifications (dismiss 1, card 11, kingdom
        // 13).
        return 10;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing beyond base state is written, so the Parcel constructor must read nothing extra.
        super.writeToParcel(dest, flags);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObject = super.buildJson();

        try {
            // If either put throws JSONException, the method returns null rather than a partial
            // object.
            jsonObject.put(StringLookup.lookup("", ""), buildGroupJsonObj());
            jsonObject.put(StringLookup.lookup("", ""), buildUserJsonObj(false));
            // Concatenating with "" stores a null id as the text null, because JSONObject.put with
            // a null value would remove the key instead.
            jsonObject.put(StringLookup.lookup("", ""), "" + _cuuid_);
            return jsonObject;
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
        return null;
    }

    @Override
    public byte[] encode() {
        // When buildJson fails and returns null, encode also returns null.
        JSONObject jsonObject = buildJson();
        if (null != jsonObject) {
            try {
                return jsonObject.toString().getBytes(StringLookup.lookup("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onReceiveGroupNotification(Message message) {
        super.onReceiveGroupNotification(message);
        // 用新建的群构造一条会话信息并交给界面
        UserInfo user = new UserInfo();
        // The group id and the notification time are stored in user fields, so the view gets the
        // group through its user-info path; followCount is fixed at 4.
        user.followCount = 4;
        user.userId = gid;
        user.lastActiveTime = time;
        ((ControllerView) StateHolder.getInstance().value).showUserInfo(user);
    }
}
