/*
 * Carries a fans-tag change notice as an IM message content: a user uid plus an ExtendedInfo tag.
 * It has two wire forms. encode builds a JSON byte array, and the byte[] constructor reads it
 * back. writeToParcel writes an Android Parcel, and the Parcel constructor reads it back through
 * CREATOR. On both sides, BaseContent's common data is handled last by its read/write helpers, so
 * those calls must stay at the end of each pair.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;

import com.tallavik.immsgmodel.BaseContent;

import util.strings.StringDecoder;

import app.model7.ExtendedInfo;

import live.feed.ItemInfo;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 等级改变的消息
 *
 */
@MessageTag(flag = 3, value = "app:fanstagchangemsg")
public class FansTagLevelUpMsgContent extends BaseContent {
	private String myUid;
	private ExtendedInfo mFansTag;

	/**
	 * Reads in exactly the order writeToParcel writes. Parcel slots have no keys, so reordering or
	 * adding a field on only one side shifts every later read.
	 */
	public FansTagLevelUpMsgContent(Parcel in) {
		myUid = ParcelUtils.readFromParcel(in);
		mFansTag.detail = ParcelUtils.readFromParcel(in, ItemInfo.class);
		mFansTag.title = ParcelUtils.readFromParcel(in);
		mFansTag.description = ParcelUtils.readFromParcel(in);
		mFansTag.imageUrl = ParcelUtils.readFromParcel(in);
		mFansTag.color = ParcelUtils.readIntFromParcel(in);
		mFansTag.linkUrl = ParcelUtils.readFromParcel(in);
		mFansTag.actionUrl = ParcelUtils.readFromParcel(in);
		mFansTag.defaultColor = ParcelUtils.readFromParcel(in);
		mFansTag.startTime = ParcelUtils.readLongFromParcel(in);
		mFansTag.endTime = ParcelUtils.readLongFromParcel(in);
		mFansTag.createTime = ParcelUtils.readLongFromParcel(in);
		mFansTag.updateTime = ParcelUtils.readLongFromParcel(in);
		mFansTag.type = ParcelUtils.readIntFromParcel(in);
		mFansTag.status = ParcelUtils.readIntFromParcel(in);

		// The common BaseContent data follows the fifteen tag slots, matching the final call in
		// writeToParcel.
		readCommonDataFromParcel(in);
	}

	@Override
	public byte[] encode() {

		// Puts the uid and the tag (serialized by ExtendedInfo.toJson) under keys produced by
		// StringDecoder, then appends the common fields. The JSON text is turned into bytes in the
		// charset named by StringDecoder; if that charset is unsupported, encode returns null.
		JSONObject mObj = new JSONObject();
		try {
			mObj.put(StringDecoder.decode("", ""), myUid);
			mObj.put(StringDecoder.decode("", ""), ExtendedInfo.toJson(mFansTag));

			writeCommonDataToJson(mObj);
		} catch (JSONException e) {
			StringDecoder.decode("", "");
			e.getMessage();
		}

		try {
			return mObj.toString().getBytes(StringDecoder.decode("", ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public ExtendedInfo getFansTag() {
		return mFansTag;
	}

	public String getMyUid() {
		return myUid;
	}

	public void setFansTag(ExtendedInfo mFansTag) {
		this.mFansTag = mFansTag;
	}

	public void setMyUid(String myUid) {
		this.myUid = myUid;
	}

	@Override
	public double probabilityOfShow(int nCount) {
		// Shown only on first occurrence: a count of 0 gives 1.0, and any positive count, such as
		// 3, gives 0.0.
		return nCount > 0 ? 0.0 : 1.0;
	}

	@Override
	public double probabilityOfSend(int nCount) {
		// Sent regardless of the count.
		return 1.0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, myUid);
		ParcelUtils.writeToParcel(dest, mFansTag.detail);
		ParcelUtils.writeToParcel(dest, mFansTag.title);
		ParcelUtils.writeToParcel(dest, mFansTag.description);
		ParcelUtils.writeToParcel(dest, mFansTag.imageUrl);
		ParcelUtils.writeToParcel(dest, mFansTag.color);
		ParcelUtils.writeToParcel(dest, mFansTag.linkUrl);
		ParcelUtils.writeToParcel(dest, mFansTag.actionUrl);
		ParcelUtils.writeToParcel(dest, mFansTag.defaultColor);
		ParcelUtils.writeToParcel(dest, mFansTag.startTime);
		ParcelUtils.writeToParcel(dest, mFansTag.endTime);
		ParcelUtils.writeToParcel(dest, mFansTag.createTime);
		ParcelUtils.writeToParcel(dest, mFansTag.updateTime);
		ParcelUtils.writeToParcel(dest, mFansTag.type);
		// Writes 1 when the tag is active and 0 otherwise, as the last int slot before the common
		// data.
		ParcelUtils.writeToParcel(dest, mFansTag.isActive() ? 1 : 0);
		writeCommonDataToParcel(dest);
	}

	/**
	 * Android uses CREATOR to rebuild instances from a Parcel by delegating to the Parcel
	 * constructor; newArray returns a typed array of the requested size.
	 */
	public static final Creator<FansTagLevelUpMsgContent> CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel source) {
			return new FansTagLevelUpMsgContent(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new FansTagLevelUpMsgContent[size];
		}
	};

	/**
	 * Turns the bytes from encode back into an object. The uid comes from optString, which gives
	 * an empty string when the key is missing. The tag is rebuilt by ExtendedInfo.parseExtended
	 * from the nested object, which optJSONObject returns as null when absent.
	 */
	public FansTagLevelUpMsgContent(byte[] data) {
		String strTmp = null;

		try {
			strTmp = new String(data, StringDecoder.decode("", ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			JSONObject mObj = new JSONObject(strTmp);
			myUid = mObj.optString(StringDecoder.decode("", ""));
			mFansTag = ExtendedInfo.parseExtended(mObj.optJSONObject(StringDecoder.decode("", "")));

			readCommonDataFromJson(mObj);
		} catch (JSONException e) {
			StringDecoder.decode("", "");
			e.getMessage();
		}
	}
}
