/*
 * Carries a follow notice for the platform channel. It holds the follower's name, logo and uid,
 * the followed user's uid and name, and an int type. Fields are written to JSON by encode and read
 * back by the byte[] constructor. They are written to a Parcel by writeToParcel and read back by
 * the Parcel constructor through CREATOR. Common BaseContent data comes last on each side. The
 * show and send rules match the viewer-side follow message.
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
 * 平台关注消息
 */
@MessageTag(flag = 3, value = "app:followmsgserver")
public class FollowActressServerMsgContent extends BaseContent {
	private String sMyName = "";
	private String sLogo = "";
	private String sUid = "";
	private String fUid;
	private String fName;
	/**
	 * Starts at 0. The five-argument constructor leaves it there, and optInt also gives 0 when the
	 * key is missing.
	 */
	private int type ;

	/**
	 * Reads five strings and then one int, the order writeToParcel writes them, with the common
	 * data after.
	 */
	public FollowActressServerMsgContent(Parcel in) {
		setLogo(ParcelUtils.readFromParcel(in));
		setName(ParcelUtils.readFromParcel(in));
		setUid(ParcelUtils.readFromParcel(in));
		setFuid(ParcelUtils.readFromParcel(in));
		setFName(ParcelUtils.readFromParcel(in));
		setType(ParcelUtils.readIntFromParcel(in));

		readCommonDataFromParcel(in);
	}

	public FollowActressServerMsgContent(String name, String logo, String uid, String fuid, String fname) {
		sMyName = name;
		sLogo = logo;
		sUid = uid;
		fName = fname;
		fUid = fuid;
	}

	@Override
	public byte[] encode() {

		// Stores the five strings and the int type under keys from StringDecoder, then the common
		// data. Returns the text as bytes in the charset named by StringDecoder, or null if that
		// charset is unsupported.
		JSONObject mObj = new JSONObject();
		try {
			mObj.put(StringDecoder.decode("", ""), sLogo);
			mObj.put(StringDecoder.decode("", ""), sMyName);
			mObj.put(StringDecoder.decode("", ""), sUid);
			mObj.put(StringDecoder.decode("", ""), fUid);
			mObj.put(StringDecoder.decode("", ""), fName);
			mObj.put(StringDecoder.decode("", ""), type);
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

	public String getFName() {
		return fName;
	}

	public String getFuid() {
		return fUid;
	}

	public String getLogo() {
		return sLogo;
	}

	public String getName() {
		return sMyName;
	}

	public int getType() {
		return type;
	}

	public String getUid() {
		return sUid;
	}

	public void setFName(String fName) {
		this.fName = fName;
	}

	public void setFuid(String fUid) {
		this.fUid = fUid;
	}

	public void setLogo(String logo) {
		sLogo = logo;
	}

	public void setName(String name) {
		sMyName = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(String uid) {
		sUid = uid;
	}

	@Override
	public double probabilityOfShow(int nCount) {
		// Shown for every count.
		return 1;
	}

	@Override
	public double probabilityOfSend(int nCount) {
		// Uses 1 for a count of 0 or less, else 0.0001 × nCount, quartered under 10000. For
		// example, 400 gives 0.04 / 4 = 0.01, and 20000 gives 2.0.
		double db = 1;
		if (nCount > 0) {
			db = 0.0001 * nCount;
			if (nCount < 10000) {
				db = db / 4;
			}
		}
		return db;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, sLogo);
		ParcelUtils.writeToParcel(dest, sMyName);
		ParcelUtils.writeToParcel(dest, sUid);
		ParcelUtils.writeToParcel(dest, fUid);
		ParcelUtils.writeToParcel(dest, fName);
		// type is written as an int slot, which readIntFromParcel takes back in the Parcel
		// constructor.
		ParcelUtils.writeToParcel(dest, type);
		writeCommonDataToParcel(dest);
	}

	public static final Creator<FollowActressServerMsgContent> CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel source) {
			return new FollowActressServerMsgContent(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new FollowActressServerMsgContent[size];
		}
	};

	public FollowActressServerMsgContent(byte[] data) {
		String strTmp = null;

		try {
			strTmp = new String(data, StringDecoder.decode("", ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			JSONObject mObj = new JSONObject(strTmp);
			setLogo(mObj.optString(StringDecoder.decode("", "")));
			setName((mObj.optString(StringDecoder.decode("", ""))));
			setUid(mObj.optString(StringDecoder.decode("", "")));
			setFuid(mObj.optString(StringDecoder.decode("", "")));
			setFName(mObj.optString(StringDecoder.decode("", "")));
			// optInt gives 0 for a missing key, the same as the field default.
			setType(mObj.optInt(StringDecoder.decode("", "")));
			readCommonDataFromJson(mObj);
		} catch (JSONException e) {
			StringDecoder.decode("", "");
			e.getMessage();
		}
	}
}
