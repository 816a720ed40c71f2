/*
 * Holds three public strings, content, title and subtitle, and moves them between JSONObject form
 * and Parcel form. The static fromJson and toJson methods use keys from TextHelper.combine, while
 * the Parcel constructor and writeToParcel work in content, title, subtitle order.
 */
package com.tallavik.immsgmodel;

import app.codec.TextHelper;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class MessageFlowHideBean implements Parcelable {

	public String content;
	public String title;
	public String subtitle;

	public MessageFlowHideBean() {
	}

	/**
	 * optString turns missing keys into empty strings; any exception, including one from a null
	 * jsonObj, makes this method return null instead of a bean.
	 */
	public static MessageFlowHideBean fromJson(JSONObject jsonObj) {
		MessageFlowHideBean buleGiftInfo = new MessageFlowHideBean();
		try {
			buleGiftInfo.title = jsonObj.optString(TextHelper.combine("", ""));
			buleGiftInfo.content = jsonObj.optString(TextHelper.combine("", ""));
			buleGiftInfo.subtitle = jsonObj.optString(TextHelper.combine("", ""));
		} catch (Exception e) {
			TextHelper.combine("", "");
			e.toString();
			return null;
		}

		return buleGiftInfo;
	}

	/**
	 * A null bean gives null; otherwise a JSONObject is returned even if a put fails partway.
	 */
	public static JSONObject toJson(MessageFlowHideBean buleGiftInfo) {
		if (buleGiftInfo == null) {
			return null;
		}

		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put(TextHelper.combine("", ""), buleGiftInfo.content);
			jsonObj.put(TextHelper.combine("", ""), buleGiftInfo.title);
			jsonObj.put(TextHelper.combine("", ""), buleGiftInfo.subtitle);

		} catch (Exception e) {
			TextHelper.combine("", "");
			e.toString();
		}

		return jsonObj;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Uses the same order the Parcel constructor reads, so the two must change together.
		dest.writeString(content);
		dest.writeString(title);
		dest.writeString(subtitle);
	}

	public MessageFlowHideBean(Parcel in) {
		this.content = in.readString();
		this.title = in.readString();
		this.subtitle = in.readString();
	}

	public static final Creator<MessageFlowHideBean> CREATOR = new Creator<MessageFlowHideBean>() {
		@Override
		public MessageFlowHideBean createFromParcel(Parcel source) {
			return new MessageFlowHideBean(source);
		}

		@Override
		public MessageFlowHideBean[] newArray(int size) {
			return new MessageFlowHideBean[size];
		}
	};
}
