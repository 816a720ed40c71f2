/*
 * Group notification content whose payload may hold a group object and a user object along with an
 * id. The byte[] constructor runs the base parse, then reads each object only when it is present,
 * and then the id. buildJson adds only the group object on top of the base JSON. encode converts
 * that JSON to bytes, and the parcel path carries base state followed by _cuuid_.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

@MessageTag(value = "app:grpboxreceivereward", flag = MessageTag.ISPERSISTED|MessageTag.ISCOUNTED)
public class LegionRewardBoxReceiveMsgContent extends BaseNotificationMsgContent {

    public LegionRewardBoxReceiveMsgContent(byte[] data) {
        super(data);

        String rawMsg = null;
        try {
            // If the charset is unsupported, the error is printed and rawMsg stays null.
            rawMsg = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        JSONObject json;
        try {
            json = new JSONObject(rawMsg);
            // Each object is optional, and its absence is not an error.
            JSONObject jsonObj = json.optJSONObject(StringLookup.lookup("", ""));
            if (jsonObj != null) {
                parseGroupJsonObj(jsonObj);
            }

            // The same local is reused for the second object; when it is missing, parseUserJsonObj
            // is not called.
            jsonObj = json.optJSONObject(StringLookup.lookup("", ""));
            if (jsonObj != null) {
                parseUserJsonObj(jsonObj, false);
            }

            getCUUIDFromJson(json);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }

    }

    @Override
    public int getType() {
        return 118;
    }

    @Override
    public JSONObject buildJson() {
        // Only the group object is added to the base JSON here.
        JSONObject ret = super.buildJson();
        try {
            ret.put(StringLookup.lookup("", ""), buildGroupJsonObj());
            return ret;
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
            // On a put failure the method returns null, and encode then returns null as well.
            return null;
        }
    }

    @Override
    public byte[] encode() {
        byte[] ret = null;
        JSONObject json = buildJson();
        // A null from buildJson short-circuits, leaving the result null.
        if (json != null) {
            try {
                ret = json.toString().getBytes(StringLookup.lookup("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void onReceiveGroupNotification(Message message) {
        // Adds nothing to the base handling.
        super.onReceiveGroupNotification(message);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // _cuuid_ is written after the base data, matching the order in which the Parcel
        // constructor reads.
        ParcelUtils.writeToParcel(dest, _cuuid_);
    }

    public static final Parcelable.Creator<LegionRewardBoxReceiveMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public LegionRewardBoxReceiveMsgContent createFromParcel(Parcel p) {
            return new LegionRewardBoxReceiveMsgContent(p);
        }

        @Override
        public LegionRewardBoxReceiveMsgContent[] newArray(int i) {
            return new LegionRewardBoxReceiveMsgContent[i];
        }
    };

    public LegionRewardBoxReceiveMsgContent(Parcel in) {
        super(in);
        // Must follow super(in) so that the read position is past the base data.
        _cuuid_ = ParcelUtils.readFromParcel(in);
    }
}
