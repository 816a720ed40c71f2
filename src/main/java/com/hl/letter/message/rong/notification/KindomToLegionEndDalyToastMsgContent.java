/*
 * Represents the group notification tagged app:grpnfymovefinishnotice, holding group data, one
 * user and a cuuid value parsed from JSON bytes. buildJson adds the group and user objects to the
 * superclass JSON. encode converts that JSON to bytes and returns null if either step fails.
 * Parcel transport carries the superclass state followed by _cuuid_, and getType reports the
 * constant 112.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;

import app.strings.StringLookup;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:grpnfymovefinishnotice", flag = 3)
public class KindomToLegionEndDalyToastMsgContent extends BaseNotificationMsgContent {

    private String url;

    public KindomToLegionEndDalyToastMsgContent(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            // Text decoding uses a looked-up charset name. If the name is unsupported, the
            // exception is only printed and jsonStr stays null.
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            JSONObject groupJsonObj = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            // This call has no null check, so an absent group object reaches parseGroupJsonObj as
            // null. The user object below is skipped when absent.
            parseGroupJsonObj(groupJsonObj);

            JSONObject userJsonObj = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            if (userJsonObj != null) {
                parseUserJsonObj(userJsonObj,false);
            }
            // The cuuid is read last, so if anything earlier in this block throws, it is not taken
            // from this payload.
            getCUUIDFromJson(jsonObj);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObj = super.buildJson();
        try {
            jsonObj.put(StringLookup.lookup("", ""),buildGroupJsonObj());
            jsonObj.put(StringLookup.lookup("", ""),buildUserJsonObj(false));
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
            return null;
        }
        return jsonObj;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = buildJson();
        if (jsonObj != null) {
            try {
                return jsonObj.toString().getBytes(StringLookup.lookup("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public KindomToLegionEndDalyToastMsgContent(Parcel in) {
        super(in);
        // This must be read after super(in) has consumed the superclass state, matching the order
        // in writeToParcel.
        _cuuid_ = ParcelUtils.readFromParcel(in);
    }

    public static final Parcelable.Creator<KindomToLegionEndDalyToastMsgContent> CREATOR = new Parcelable.Creator<KindomToLegionEndDalyToastMsgContent>() {
        @Override
        public KindomToLegionEndDalyToastMsgContent createFromParcel(Parcel source) {
            return new KindomToLegionEndDalyToastMsgContent(source);
        }

        @Override
        public KindomToLegionEndDalyToastMsgContent[] newArray(int size) {
            return new KindomToLegionEndDalyToastMsgContent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, _cuuid_);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getType() {
        return 112;
    }

    @Override
    public void onReceiveGroupNotification(Message message) {
        super.onReceiveGroupNotification(message);
    }

    public String getUrl() {
        return url;
    }
}
