/*
 * Carries a daily task notice for a group member, decoded from JSON bytes. Unlike the other
 * notices here, the group fields are parsed from the top-level object itself, while the user comes
 * from a nested object. buildJson writes the group and user as nested objects for encode. The
 * Parcel round trip carries the base fields followed by _cuuid_.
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

@MessageTag(value = "app:grpnfyusertodaytask", flag = 3)
public class LegionDayTaskMsgContent extends BaseNotificationMsgContent {

    public LegionDayTaskMsgContent(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.get("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The whole top-level object goes to parseGroupJsonObj, so group keys are expected
            // beside the other keys, not nested.
            this.parseGroupJsonObj(jsonObject);
            JSONObject uJsonObj = jsonObject.optJSONObject(StringLookup.get("", ""));
            this.parseUserJsonObj(uJsonObj, false);

            super.getCUUIDFromJson(jsonObject);
        } catch (JSONException e) {
            // On a JSONException the constructor completes with whatever was parsed before the
            // failure.
            StringLookup.get("", "");
            e.getMessage();
        }
    }

    @Override
    public JSONObject buildJson() {
        // Group and user are written as nested objects under their own keys; null is returned if
        // any put fails.
        JSONObject object = super.buildJson();
        try {
            object.put(StringLookup.get("", ""), this.buildGroupJsonObj());
            object.put(StringLookup.get("", ""), this.buildUserJsonObj(false));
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

    public LegionDayTaskMsgContent(Parcel in) {
        super(in);
        // Read after the base fields, matching the order in writeToParcel.
        _cuuid_ = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int getType() {
        return 109;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void onReceiveGroupNotification(Message message) {
        super.onReceiveGroupNotification(message);
    }

    public static final Parcelable.Creator<LegionDayTaskMsgContent> CREATOR
            = new Parcelable.Creator<LegionDayTaskMsgContent>() {

        @Override
        public LegionDayTaskMsgContent createFromParcel(Parcel source) {
            return new LegionDayTaskMsgContent(source);
        }

        @Override
        public LegionDayTaskMsgContent[] newArray(int size) {
            return new LegionDayTaskMsgContent[size];
        }

    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, _cuuid_);
    }

}
