/*
 * Holds a group-invite notification that adds no fields of its own. The byte constructor fills
 * group, user and operator data in the base class from whichever nested objects are present, then
 * reads the message id. buildJson writes the same three objects back. Only the base state crosses
 * a Parcel.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

@MessageTag(value = "", flag = 3)
public class InviteJoinGroupMsgContent extends BaseNotificationMsgContent {

    /**
     * Each nested object is optional. An unsupported charset leaves jsonStr null, and a
     * JSONException is caught and dropped, keeping any fields already set.
     */
    public InviteJoinGroupMsgContent(byte[] data) {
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
            if (null != group) {
                parseGroupJsonObj(group);
            }
            JSONObject user = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            if (null != user) {
                // The user object is parsed with false and the operator with true. buildJson
                // writes them back with that pairing.
                parseUserJsonObj(user, false);
            }
            JSONObject operator = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            if (null != operator) {
                parseUserJsonObj(operator, true);
            }
            //消息id
            super.getCUUIDFromJson(jsonObj);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    @Override
    public JSONObject buildJson() {
        // Adds the group object, both user objects and the message id as text. Returns null if a
        // put throws.
        JSONObject jsonObj = super.buildJson();
        try {
            jsonObj.put(StringLookup.lookup("", ""), buildGroupJsonObj());
            jsonObj.put(StringLookup.lookup("", ""), buildUserJsonObj(false));
            jsonObj.put(StringLookup.lookup("", ""), buildUserJsonObj(true));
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
        // Returns null if buildJson failed or the charset is unsupported.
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

    public static final Parcelable.Creator<InviteJoinGroupMsgContent> CREATOR = new Parcelable.Creator() {

        @Override
        public InviteJoinGroupMsgContent createFromParcel(Parcel source) {
            return new InviteJoinGroupMsgContent(source);
        }

        @Override
        public InviteJoinGroupMsgContent[] newArray(int size) {
            return new InviteJoinGroupMsgContent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds nothing after the base fields, and the Parcel constructor reads nothing more, so
        // the two stay in step.
        super.writeToParcel(dest, flags);
    }

    public InviteJoinGroupMsgContent(Parcel in) {
        super(in);

    }

    @Override
    public int getType() {
        // Type code for this class, distinct from the codes of the other notification classes
        // shown.
        return 6;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
