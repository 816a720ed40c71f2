/*
 * Describes a public-screen entry for a user who either entered the room or sent a gift. It holds
 * a message type, a gift count, and the user's id, name and logo. The same five fields travel as
 * JSON through encode and the byte[] constructor, and as a Parcel through writeToParcel and the
 * Parcel constructor. Both paths put BaseContent's common data after the five fields, and each
 * reader consumes them in the order its writer produced them.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;

import com.tallavik.immsgmodel.BaseContent;

import util.strings.StringDecoder;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入直播间或送礼的用户信息--公屏、
 */
@MessageTag(flag = 3, value = "app:giftusermsg")
public class FirstGiftUserMsgContent extends BaseContent {
	/**
	 * Constants for msgType: 1 marks a room entry and 2 marks a gift.
	 */
	public static final int TYPE_ENTER = 1;
	public static final int TYPE_GIFT = 2;

	private int msgType;
	private int giftCount;
	private String userId;
	private String userName;
	private String userLogo;
	

	/**
	 * Leaves msgType and giftCount at 0 and the strings at null, so callers can fill them through
	 * the setters.
	 */
	public FirstGiftUserMsgContent() {
		
	}

	public FirstGiftUserMsgContent(int type, int count, String userId, String userName, String userLogo) {
		msgType = type;
		giftCount = count;
		this.userId = userId;
		this.userName = userName;
		this.userLogo = userLogo;
	}

	/**
	 * Reads two ints and then three strings, the same order writeToParcel uses. Because values go
	 * through the setters, the overriding setUserId stores the id in this class's own field.
	 */
	public FirstGiftUserMsgContent(Parcel in) {
		setMsgType(ParcelUtils.readIntFromParcel(in));
		setGiftCount(ParcelUtils.readIntFromParcel(in));
		setUserId(ParcelUtils.readFromParcel(in));
		setUserName(ParcelUtils.readFromParcel(in));
		setUserLogo(ParcelUtils.readFromParcel(in));

		readCommonDataFromParcel(in);
	}

	@Override
	public byte[] encode() {

		// Writes the five fields under keys from StringDecoder, then the common data. The text is
		// returned as bytes in the charset named by StringDecoder, or null if that charset is
		// unsupported.
		JSONObject mObj = new JSONObject();
		try {
			
			mObj.put(StringDecoder.decode("", ""), msgType);
			mObj.put(StringDecoder.decode("", ""), giftCount);
			mObj.put(StringDecoder.decode("", ""), userId);
			mObj.put(StringDecoder.decode("", ""), userName);
			mObj.put(StringDecoder.decode("", ""), userLogo);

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

	public int getGiftCount() {
		return giftCount;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getUserId() {
		return userId;
	}
	
	

	public String getUserLogo() {
		return userLogo;
	}

	public String getUserName() {
		return userName;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserLogo(String userLogo) {
		this.userLogo = userLogo;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public double probabilityOfShow(int nCount) {
		// Shown only on first occurrence: 1.0 at count 0, and 0.0 for a count of 1 or more.
		return nCount > 0? 0.0 : 1.0;
	}

	@Override
	public double probabilityOfSend(int nCount) {
		// Uses the same first-occurrence rule as probabilityOfShow.
		return nCount > 0? 0.0 : 1.0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, msgType);
		ParcelUtils.writeToParcel(dest, giftCount);
		ParcelUtils.writeToParcel(dest, userId);
		ParcelUtils.writeToParcel(dest, userName);
		ParcelUtils.writeToParcel(dest, userLogo);
		// Common data goes last, where the Parcel constructor expects it.
		writeCommonDataToParcel(dest);
	}

	public static final Creator<FirstGiftUserMsgContent> CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel source) {
			return new FirstGiftUserMsgContent(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new FirstGiftUserMsgContent[size];
		}
	};

	public FirstGiftUserMsgContent(byte[] data) {
		String strTmp = null;

		try {
			strTmp = new String(data, StringDecoder.decode("", ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			JSONObject mObj = new JSONObject(strTmp);
			// Missing int keys default to 0 and missing string keys to an empty string, so a
			// partial payload still builds an object.
			setMsgType(mObj.optInt(StringDecoder.decode("", ""), 0));
			setGiftCount(mObj.optInt(StringDecoder.decode("", ""), 0));
			setUserId(mObj.optString(StringDecoder.decode("", "")));
			setUserName(mObj.optString(StringDecoder.decode("", "")));
			setUserLogo(mObj.optString(StringDecoder.decode("", "")));
			
			readCommonDataFromJson(mObj);
		} catch (JSONException e) {
			// If parsing fails, the stack trace is printed and any fields not yet set keep their
			// defaults.
			e.printStackTrace();
		}
	}
}
