/*
 * Group notification content carrying a type number and two experience counts, current and task,
 * next to the group object and id. Bytes are parsed twice: first by the base constructor, then
 * here for the extra fields. buildJson writes all of them on top of the base JSON, and encode
 * converts that to bytes. Across a Parcel only base state and _cuuid_ travel, written and read in
 * that order; type, curr_exp and task_exp are not part of the parcel.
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

@MessageTag(value = "app:grpnfymonthexptask", flag = MessageTag.ISPERSISTED|MessageTag.ISCOUNTED)
public class LegionMontheTaskMsgContent extends BaseNotificationMsgContent {
	public int type;
	public long curr_exp;
	public long task_exp;

	public LegionMontheTaskMsgContent(byte[] data) {
		super(data);

		String rawMsg = null;
		try {
			// The payload is decoded with the looked-up charset; on failure the exception is
			// printed and rawMsg stays null.
			rawMsg = new String(data, StringLookup.lookup("", ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		StringLookup.lookup("", "");
		StringLookup.lookup("", "");
		
		JSONObject json;
		try {
			json = new JSONObject(rawMsg);
            JSONObject jsonObj = json.optJSONObject(StringLookup.lookup("", ""));
			parseGroupJsonObj(jsonObj);
			// optInt and optLong return 0 when a key is absent or not numeric, so missing values
			// read as 0 rather than failing.
			type = json.optInt(StringLookup.lookup("", ""));
			curr_exp = json.optLong(StringLookup.lookup("", ""));
			task_exp = json.optLong(StringLookup.lookup("", ""));
			getCUUIDFromJson(json);
		} catch (JSONException e) {
			StringLookup.lookup("", "");
			e.getMessage();
		}

    }

	
	@Override
	public int getType() {
		return 108;
	}
	
	@Override
	public JSONObject buildJson() {
        JSONObject ret = super.buildJson();
        try {
            ret.put(StringLookup.lookup("", ""), buildGroupJsonObj());
            ret.put(StringLookup.lookup("", ""), type);
            ret.put(StringLookup.lookup("", ""), curr_exp);
            ret.put(StringLookup.lookup("", ""), task_exp);
            // Concatenation stores _cuuid_ as text; a null value becomes the text null.
            ret.put(StringLookup.lookup("", ""), "" + _cuuid_);
            return ret;
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
            return null;
        }
	}

	@Override
	public byte[] encode() {
        byte[] ret = null;
        // Returns null when buildJson failed or the charset name is unsupported.
        JSONObject json = buildJson();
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
        // _cuuid_ is appended after the base data, and the Parcel constructor reads it back at the
        // same position.
        ParcelUtils.writeToParcel(dest, _cuuid_);
	}

	public static final Parcelable.Creator<LegionMontheTaskMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public LegionMontheTaskMsgContent createFromParcel(Parcel p) {
            return new LegionMontheTaskMsgContent(p);
        }

        @Override
        public LegionMontheTaskMsgContent[] newArray(int i) {
            return new LegionMontheTaskMsgContent[i];
        }
    };

    public LegionMontheTaskMsgContent(Parcel in) {
        super(in);
        // Must run after super(in) so that the read position is already past the base data.
        _cuuid_ = ParcelUtils.readFromParcel(in);
    }
    
}
