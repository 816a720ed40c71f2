/*
 * Carries the result of a group invitation as a notification message: the opinion flag plus group
 * data, two user slots and a cuuid value. The byte constructor parses incoming bytes into these
 * fields. buildJson and encode write the fields back out in the same JSON shape. The Parcel
 * constructor and writeToParcel move the superclass state, then opinion, then _cuuid_, so both
 * must keep that order. getType and the is* helpers derive their answers from opinion and from
 * comparing stored ids with the current user's id.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.net3.UserManager;

import app.strings.StringLookup;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "", flag = 3)
public class InviteJoinGroupResultMsgContent extends BaseNotificationMsgContent {
    public int opinion;//0为不同意，1为同意

    /**
     * Decodes the payload to text using a looked-up charset name. Each nested object is read only
     * if it is present. A JSONException stops parsing at that point and leaves the remaining
     * fields at their defaults.
     */
    public InviteJoinGroupResultMsgContent(byte[] data) {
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
            if (groupJsonObj != null) {
                parseGroupJsonObj(groupJsonObj);
            }
            JSONObject userJsonObj = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            if (userJsonObj != null) {
                // The boolean picks which of the two user slots is filled. buildJson uses the same
                // false/true pairing, so the flags here and there must stay in step.
                parseUserJsonObj(userJsonObj,false);
            }
            JSONObject targetUserJsonObj = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            if (targetUserJsonObj != null) {
                parseUserJsonObj(targetUserJsonObj,true);
            }
            // optInt yields 0 when the key is missing or not numeric, so an absent opinion reads
            // as not approved.
            opinion = jsonObj.optInt(StringLookup.lookup("", ""));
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
            jsonObj.put(StringLookup.lookup("", ""),buildUserJsonObj(true));
            jsonObj.put(StringLookup.lookup("", ""),opinion);
            jsonObj.put(StringLookup.lookup("", ""),_cuuid_);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
            // Returning null here makes encode return null as well, instead of sending a partial
            // object.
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

    public InviteJoinGroupResultMsgContent(Parcel in) {
        super(in);
        opinion = ParcelUtils.readIntFromParcel(in);
        _cuuid_ = ParcelUtils.readFromParcel(in);
    }

    public static final Parcelable.Creator<InviteJoinGroupResultMsgContent> CREATOR = new Parcelable.Creator<InviteJoinGroupResultMsgContent>() {
        @Override
        public InviteJoinGroupResultMsgContent createFromParcel(Parcel source) {
            return new InviteJoinGroupResultMsgContent(source);
        }

        @Override
        public InviteJoinGroupResultMsgContent[] newArray(int size) {
            return new InviteJoinGroupResultMsgContent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, opinion);
        ParcelUtils.writeToParcel(dest, _cuuid_);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getType() {
        // Only opinion 1 maps to type 7. A value of 0, a missing value or any other number gives
        // 8.
        if (isApproved()) {
            return 7;
        }
        return 8;
    }

    public boolean isApproved() {
        return opinion == 1;
    }

    public boolean isInviter() {
        // TextUtils.equals accepts nulls, so if both ids are null this reports true.
        return TextUtils.equals(operateUid,UserManager.instance.getUserId());
    }

    public boolean isMyself() {
        return TextUtils.equals(uid,UserManager.instance.getUserId());
    }

}
