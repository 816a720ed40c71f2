/*
 * Parses a group-management notification from JSON bytes into group, acting-user, target-user,
 * opinion and cuuid fields, and writes the same fields back out. The byte constructor decodes and
 * reads each optional section; buildJson rebuilds the object on top of the base JSON, and encode
 * turns it into bytes. The Parcel constructor must read opinion and _cuuid_ in the same order
 * writeToParcel writes them, after the base class fields. isOwner and isMyself compare parsed ids
 * with the current user.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.net3.UserManager;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

/**
 * 指定管理员消息
 */
@MessageTag(value = "app:grpnfymanageadm", flag = 3)
    public class AdminManageMsgContent extends BaseNotificationMsgContent {

	public AdminManageMsgContent(byte[] data) {
		super(data);

		String jsonStr = null;

		try {
			jsonStr = new String(data, StringLookup.lookup("", ""));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// Each section is optional: a missing key leaves its fields at their defaults, while a
		// JSONException skips every step after it.
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			 {
				JSONObject grp = jsonObj.optJSONObject(StringLookup.lookup("", ""));
				if (grp != null) {


					parseGroupJsonObj(grp);
				}
			}

			{
				JSONObject userObj = jsonObj.optJSONObject(StringLookup.lookup("", ""));
				if (userObj != null) {


					parseUserJsonObj(userObj, false);
				}
			}

			{
				JSONObject targetUserObj = jsonObj.optJSONObject(StringLookup.lookup("", ""));
				if (targetUserObj != null) {


					// The boolean separates the target user from the acting user parsed above, and
					// buildUserJsonObj takes the same flag in buildJson.
					parseUserJsonObj(targetUserObj, true);
				}
			}

			{
				// optInt yields 0 when the key is absent or not numeric, so isAssigned is then
				// false.
				opinion = jsonObj.optInt(StringLookup.lookup("", ""));
			}

			{
				super.getCUUIDFromJson(jsonObj);
			}
			
		} catch (JSONException e) {
			StringLookup.lookup("", "");
			e.getMessage();
		}
	}

	@Override
	public JSONObject buildJson() {
		// If the base JSON is null, no fields are added and null is returned.
		JSONObject jsonObj = super.buildJson();

		if(jsonObj != null){
			try{
				jsonObj.put(StringLookup.lookup("", ""), buildGroupJsonObj());

				jsonObj.put(StringLookup.lookup("", ""), buildUserJsonObj(false));

				jsonObj.put(StringLookup.lookup("", ""), buildUserJsonObj(true));
				jsonObj.put(StringLookup.lookup("", ""), opinion);
				jsonObj.put(StringLookup.lookup("", ""), _cuuid_ + "");

				return jsonObj;

			}catch (JSONException e) {
				StringLookup.lookup("", "");
				e.getMessage();
			}
		}

		return null;
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public byte[] encode() {
		JSONObject json = buildJson();

		if (json != null) {
			try {
				// Returns null if buildJson fails or the charset name is rejected.
				return json.toString().getBytes(StringLookup.lookup("", ""));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public boolean isAssigned() {
		// Only 1 counts; 0 or any other value reads as not assigned.
		return opinion == 1;
	}

	/**
	 * 是不是群主
	 */
	public boolean isOwner() {
		// TextUtils.equals also returns true when both ids are null.
		return TextUtils.equals(operateUid, UserManager.instance.getUserId());
	}
	
	public boolean isMyself(){
	    return TextUtils.equals(uid, UserManager.instance.getUserId());
	}


	@Override
	public int describeContents() {
		return 0;
	}



	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor's reads.
		super.writeToParcel(dest, flags);

		ParcelUtils.writeToParcel(dest, opinion);
		ParcelUtils.writeToParcel(dest, _cuuid_);
	}

	public AdminManageMsgContent(Parcel in) {
		super(in);
		opinion = ParcelUtils.readIntFromParcel(in);
		_cuuid_ = ParcelUtils.readFromParcel(in);
	}

	public static final Creator<AdminManageMsgContent> CREATOR = new Creator() {

		public AdminManageMsgContent createFromParcel(Parcel source) {
			return new AdminManageMsgContent(source);
		}

		public AdminManageMsgContent[] newArray(int size) {
			return new AdminManageMsgContent[size];
		}
	};

	/**
	 * 指定 为管理员
	 */
	public int opinion;
}
