/*
 * Group notification content whose payload is a group object plus an id, built on
 * BaseNotificationMsgContent. The byte[] constructor lets the base class parse first, then decodes
 * the same bytes again to read the group object and the id. buildJson adds both back on top of the
 * base JSON, and encode turns that into bytes. Parcel transfer carries only base-class state.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

@MessageTag(value = "app:grpjoinitems", flag = MessageTag.ISPERSISTED|MessageTag.ISCOUNTED)
public class LegionJoinItemMsgContent extends BaseNotificationMsgContent {
	

	public LegionJoinItemMsgContent(byte[] data) {
		// The base constructor sees the raw bytes before this class reads its own fields.
		super(data);
		
		
		String rawMsg = null;
		// JSON errors are caught below, so a malformed payload still yields an object holding
		// whatever the base constructor parsed.
		try {
			rawMsg = new String(data, StringLookup.lookup("", ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		JSONObject json;
		try {
			json = new JSONObject(rawMsg);
            JSONObject jsonObj = json.optJSONObject(StringLookup.lookup("", ""));
			// A missing group object is skipped rather than parsed.
			if (jsonObj != null) {
				parseGroupJsonObj(jsonObj);
			}
			getCUUIDFromJson(json);
		} catch (JSONException e) {
			StringLookup.lookup("", "");
			e.getMessage();
		}

    }

	@Override
	public int getType() {
		return 114;
	}
	
	@Override
	public JSONObject buildJson() {
        JSONObject ret = super.buildJson();
        try {
            ret.put(StringLookup.lookup("", ""), buildGroupJsonObj());
            // String concatenation stores _cuuid_ as text whatever its type; a null value becomes
            // the four letters null.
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
        JSONObject json = buildJson();
        // A null from buildJson means the JSON build failed, and encode then returns null too.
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
	public void writeToParcel(Parcel dest, int flags) {
	    // Nothing beyond base state is written, which matches the Parcel constructor, since it
	    // only calls super.
	    super.writeToParcel(dest, flags);
	}

    public static final Parcelable.Creator<LegionJoinItemMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public LegionJoinItemMsgContent createFromParcel(Parcel p) {
            return new LegionJoinItemMsgContent(p);
        }

        @Override
        public LegionJoinItemMsgContent[] newArray(int i) {
            return new LegionJoinItemMsgContent[i];
        }
    };

    public LegionJoinItemMsgContent(Parcel in) {
        super(in);
    }
    
}
