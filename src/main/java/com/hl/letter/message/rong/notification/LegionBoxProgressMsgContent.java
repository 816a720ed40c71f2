/*
 * Carries a progress update for a group's box, decoded from JSON bytes into optional nested group
 * fields and an integer process value. buildJson writes the group object and process back for
 * encode. The Parcel round trip carries the base fields followed by _cuuid_. Receipt is handled
 * entirely by the base class.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;

import java.io.UnsupportedEncodingException;

import app.strings.StringLookup;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:grpnfyboxprocess", flag = 3)
public class LegionBoxProgressMsgContent extends BaseNotificationMsgContent {

    /**
     * Read with optInt, so a missing key gives 0.
     */
    public int process;

    public LegionBoxProgressMsgContent(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.get("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The group object is optional; without it the group fields keep their defaults.
            JSONObject gJsonObj = jsonObject.optJSONObject(StringLookup.get("", ""));
            if (gJsonObj != null) {
                this.parseGroupJsonObj(gJsonObj);
            }
            this.process = jsonObject.optInt(StringLookup.get("", ""));

            // _cuuid_ is taken from the top-level object through the base helper.
            super.getCUUIDFromJson(jsonObject);
        } catch (JSONException e) {
            // A JSONException does not escape the constructor, and fields parsed before it stay in
            // place.
            StringLookup.get("", "");
            e.getMessage();
        }
    }

    @Override
    public JSONObject buildJson() {
        // Returns null if a put fails, which makes encode return null too.
        JSONObject object = super.buildJson();
        try {
            object.put(StringLookup.get("", ""), this.buildGroupJsonObj());
            object.put(StringLookup.get("", ""), this.process);
            return object;
        } catch (JSONException e) {
            StringLookup.get("", "");
            e.getMessage();
            return null;
        }
    }

    @Override
    public byte[] encode() {
        JSONObject object = buildJson();
        if (object != null) {
            try {
                return object.toString().getBytes(StringLookup.get("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public LegionBoxProgressMsgContent(Parcel in) {
        super(in);
        // Must be read after the base fields, mirroring writeToParcel.
        _cuuid_ = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int getType() {
        return 115;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void onReceiveGroupNotification(Message message) {
        super.onReceiveGroupNotification(message);
    }

    public static final Parcelable.Creator<LegionBoxProgressMsgContent> CREATOR
            = new Parcelable.Creator<LegionBoxProgressMsgContent>() {

        @Override
        public LegionBoxProgressMsgContent createFromParcel(Parcel source) {
            return new LegionBoxProgressMsgContent(source);
        }

        @Override
        public LegionBoxProgressMsgContent[] newArray(int size) {
            return new LegionBoxProgressMsgContent[size];
        }

    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields so the Parcel constructor can read it back from the same
        // position.
        ParcelUtils.writeToParcel(dest, _cuuid_);
    }

}
