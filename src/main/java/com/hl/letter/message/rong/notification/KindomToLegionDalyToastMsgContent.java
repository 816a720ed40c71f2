/*
 * Represents the group notification tagged app:grpnfymovenotice, which carries group data, one
 * user, a cuuid value and a url string. The byte constructor parses these from JSON. buildJson
 * writes the group and user objects on top of the superclass JSON, and encode turns the result
 * into bytes. Across a Parcel only the superclass state and _cuuid_ are passed, in that order.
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

@MessageTag(value = "app:grpnfymovenotice", flag = 3)
public class KindomToLegionDalyToastMsgContent extends BaseNotificationMsgContent {

    private String url;

    public KindomToLegionDalyToastMsgContent(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            JSONObject groupJsonObj = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            // The group object is handed to parseGroupJsonObj even when it is absent, since
            // optJSONObject then yields null. The user object below, by contrast, is parsed only
            // when present.
            parseGroupJsonObj(groupJsonObj);
            // optString gives an empty string when the key is missing, so once this line runs
            // getUrl returns empty text rather than null.
            this.url = jsonObj.optString(StringLookup.lookup("", ""));

            JSONObject userJsonObj = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            if (userJsonObj != null) {
                parseUserJsonObj(userJsonObj,false);
            }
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
            // A null result here makes encode return null.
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

    /**
     * Reads _cuuid_ right after the superclass state, mirroring writeToParcel. url is set only by
     * the byte constructor.
     */
    public KindomToLegionDalyToastMsgContent(Parcel in) {
        super(in);
        _cuuid_ = ParcelUtils.readFromParcel(in);
    }

    public static final Parcelable.Creator<KindomToLegionDalyToastMsgContent> CREATOR = new Parcelable.Creator<KindomToLegionDalyToastMsgContent>() {
        @Override
        public KindomToLegionDalyToastMsgContent createFromParcel(Parcel source) {
            return new KindomToLegionDalyToastMsgContent(source);
        }

        @Override
        public KindomToLegionDalyToastMsgContent[] newArray(int size) {
            return new KindomToLegionDalyToastMsgContent[size];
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
        // Fixed type code 111. The sibling move notices in this package use 110, 112 and 113.
        return 111;
    }

    @Override
    public void onReceiveGroupNotification(Message message) {
        super.onReceiveGroupNotification(message);
    }

    public String getUrl() {
        return url;
    }
}
