/*
 * Carries a tip shown in a live room: a text, a numeric type, a reward tier and a reward source
 * string. Instances are built from text, type and tier, rebuilt from a Parcel, or decoded from
 * JSON bytes, and encode writes JSON bytes back. The Parcel and JSON paths handle text, type,
 * rewardType and rewardTypeSrc in that order, before the shared BaseContent data. Callers can
 * check isTypeValid and isRewardValid before using the values, and both probability methods give 0
 * when status is positive.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import app.codec.TextHelper;
import app.numfmt.ViewHelper;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间提示消息
 */
@MessageTag(value = "app:livetipscontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class LiveTipsMsgContent extends BaseContent {
	/**
	 * These are the reward tiers that isRewardValid accepts; any other rewardType, including the 0
	 * that a missing JSON key gives, counts as invalid.
	 */
	public static final int REWARD_GOLD=1;
	public static final int REWARD_SILVER=2;
	public static final int REWARD_COPPER=3;
	public static final Parcelable.Creator<LiveTipsMsgContent> CREATOR = new Parcelable.Creator<LiveTipsMsgContent>() {
		@Override
		public LiveTipsMsgContent createFromParcel(Parcel source) {
			return new LiveTipsMsgContent(source);
		}

		@Override
		public LiveTipsMsgContent[] newArray(int size) {
			return new LiveTipsMsgContent[size];
		}
	};
	private String text;
	private int type;
	private int rewardType;
	private String rewardTypeSrc;


	public int getRewardType() {
		return rewardType;
	}

	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}

	public String getRewardTypeSrc() {
		return rewardTypeSrc;
	}

	public void setRewardTypeSrc(String rewardTypeSrc) {
		this.rewardTypeSrc = rewardTypeSrc;
	}

	public boolean isRewardValid(){
		return rewardType==REWARD_COPPER||rewardType==REWARD_SILVER||rewardType==REWARD_GOLD;
	}
	/**
	 * Accepts only types 1 through 6; 0, negative values and values of 7 or more are rejected.
	 */
	public boolean isTypeValid(){
		return type==1||
				type==2||
				type==3||
				type==4||
				type==5||
				type==6;
	}
	/**
	 * rewardTypeSrc is left null here; only the Parcel and JSON constructors or its setter fill
	 * it.
	 */
	public LiveTipsMsgContent(String text, int type,int rewardType) {
		this.text = text;
		this.type = type;
		this.rewardType=rewardType;
	}

	public LiveTipsMsgContent() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * A status of 0 or less gives 1, and any positive status gives 0; for example, status 3 yields
	 * 0 and status 0 yields 1.
	 */
	@Override
	public double probabilityOfSend(int status) {
		return status > 0 ? 0 : 1;
	}

	@Override
	public double probabilityOfShow(int status) {
		return status > 0 ? 0 : 1;
	}

	/**
	 * Write order is text, type, rewardType, rewardTypeSrc, then the common data, which matches
	 * the reads in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, this.text);
		ParcelUtils.writeToParcel(dest, this.type);
		ParcelUtils.writeToParcel(dest, this.rewardType);
		ParcelUtils.writeToParcel(dest, this.rewardTypeSrc);
		writeCommonDataToParcel(dest);
	}

	/**
	 * Follows the same shape as GuardinMsgContent.encode: four fields under TextHelper.combine
	 * keys, then the common data, then bytes in the named charset, or null if that charset is
	 * unsupported.
	 */
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put(TextHelper.combine("", ""), this.text)
					.put(TextHelper.combine("", ""), this.type)
					.put(TextHelper.combine("", ""),this.rewardType)
					.put(TextHelper.combine("", ""),this.rewardTypeSrc);
			writeCommonDataToJson(jsonObj);
		} catch (JSONException e) {
			TextHelper.combine("", "");
			e.getMessage();
		}
		try {
			byte[] arrayOfByte = jsonObj.toString().getBytes(TextHelper.combine("", ""));
			return arrayOfByte;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getText() {
		return this.text;
	}

	public int getType() {
		return this.type;
	}

	public LiveTipsMsgContent(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, TextHelper.combine("", ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// optString and optInt do not throw on a missing key: text and rewardTypeSrc become
			// empty strings, and type and rewardType become 0, which then fails both validity
			// checks.
			setText(jsonObj.optString(TextHelper.combine("", "")));
			setType(jsonObj.optInt(TextHelper.combine("", "")));
			setRewardType(jsonObj.optInt(TextHelper.combine("", "")));
			setRewardTypeSrc(jsonObj.optString(TextHelper.combine("", "")));
			readCommonDataFromJson(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public LiveTipsMsgContent(Parcel parcel) {
		setText(ParcelUtils.readFromParcel(parcel));
		setType(ParcelUtils.readIntFromParcel(parcel));
		setRewardType(ParcelUtils.readIntFromParcel(parcel));
		setRewardTypeSrc(ParcelUtils.readFromParcel(parcel));
		readCommonDataFromParcel(parcel);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Builds a descriptive string from a TextHelper.combine prefix, then type and rewardType
	 * appended through ViewHelper.appendIntPair, then the raw text.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(TextHelper.combine("", ""));
		ViewHelper.appendIntPair(builder, this.type, "", "");
		ViewHelper.appendIntPair(builder, this.rewardType, "", "");

		builder.append(this.text);
		return builder.toString();
	}
}
