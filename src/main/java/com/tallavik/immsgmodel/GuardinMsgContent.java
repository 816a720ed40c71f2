/*
 * Holds the payload of a guard message sent through the Rong IM library: who the host and the user
 * are, plus the guard's minimum price, duration, anchor diamond count and last contribution. An
 * instance is built from fields, rebuilt from a Parcel, or decoded from JSON bytes, and encode
 * turns it back into JSON bytes. The Parcel and JSON paths both handle this class's nine fields
 * first and then pass the shared BaseContent data to the matching common helper, so each read
 * sequence must mirror its write sequence.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import app.codec.TextHelper;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the message type string with the IM library; the flags mark this type as counted
 * toward unread totals and stored persistently.
 */
@MessageTag(value = "app:newguardmsgcontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GuardinMsgContent extends BaseContent {

	private String hostid;//  主播id
	private String name;
	private String uid;
	private String avatar;
	private String sex;
	private int guardMinPrice;
	private long guardDuration;
	/**
	 * Filled from the constructor argument named price, and carried through the Parcel and JSON
	 * paths under this name.
	 */
	private int anchorDiamond;
	private int lastContribute;

	public int getAnchorDiamond() {
		return anchorDiamond;
	}

	public void setAnchorDiamond(int anchorDiamond) {
		this.anchorDiamond = anchorDiamond;
	}

	public int getLastContribute() {
		return lastContribute;
	}

	public void setLastContribute(int lastContribute) {
		this.lastContribute = lastContribute;
	}

	public int getGuardMinPrice() {
		return guardMinPrice;
	}

	public void setGuardMinPrice(int guardMinPrice) {
		this.guardMinPrice = guardMinPrice;
	}

	public long getGuardDuration() {
		return guardDuration;
	}

	public void setGuardDuration(long guardDuration) {
		this.guardDuration = guardDuration;
	}

	/**
	 * Lets Android rebuild instances from a Parcel by delegating to the Parcel constructor below.
	 */
	public static final Parcelable.Creator<GuardinMsgContent> CREATOR = new Parcelable.Creator<GuardinMsgContent>() {
		@Override
		public GuardinMsgContent createFromParcel(Parcel source) {
			return new GuardinMsgContent(source);
		}

		@Override
		public GuardinMsgContent[] newArray(int size) {
			return new GuardinMsgContent[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Sets every class field through its setter, and the price argument lands in anchorDiamond;
	 * the shared BaseContent data is not set here.
	 */
	public GuardinMsgContent(String hostid, String name, String uid, String avatar, String sex,
							 int guardMinPrice,
							 long guardDuration,
							 int price,
							 int lastContribute)
	{
		setHostid(hostid);
		setName(name);
		setUid(uid);
		setAvatar(avatar);
		setSex(sex);
		setGuardMinPrice(guardMinPrice);
		setGuardDuration(guardDuration);
		setAnchorDiamond(price);
		setLastContribute(lastContribute);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is hostid, name, uid, avatar, sex, then the four numbers, and the Parcel
		// constructor reads in this same order, so adding or moving a field means changing both
		// places.
		ParcelUtils.writeToParcel(dest, this.hostid);
		ParcelUtils.writeToParcel(dest, this.name);
		ParcelUtils.writeToParcel(dest, this.uid);
		ParcelUtils.writeToParcel(dest, this.avatar);
		ParcelUtils.writeToParcel(dest, this.sex);
		ParcelUtils.writeToParcel(dest,this.guardMinPrice);
		ParcelUtils.writeToParcel(dest,this.guardDuration);
		ParcelUtils.writeToParcel(dest,this.anchorDiamond);
		ParcelUtils.writeToParcel(dest,this.lastContribute);

		// Shared fields go last, so readCommonDataFromParcel finds them after the nine class
		// fields.
		writeCommonDataToParcel(dest);
	}


	/**
	 * Returns 1 for every status, unlike LiveTipsMsgContent, which returns 0 when status is
	 * positive.
	 */
	public double probabilityOfSend(int status) {
		return 1;
	}

	public double probabilityOfShow(int status) {
		return 1;
	}

	/**
	 * Puts the nine fields under keys produced by TextHelper.combine, adds the common data, and
	 * converts the JSON text to bytes in the charset that TextHelper.combine names; null is
	 * returned if that charset is not supported.
	 */
	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put(TextHelper.combine("", ""), this.hostid).put(TextHelper.combine("", ""), this.name)
					.put(TextHelper.combine("", ""), this.uid).put(TextHelper.combine("", ""), this.avatar)
					.put(TextHelper.combine("", ""), this.sex)
					.put(TextHelper.combine("", ""),this.guardMinPrice)
					.put(TextHelper.combine("", ""),this.guardDuration)
					.put(TextHelper.combine("", ""),this.anchorDiamond)
					.put(TextHelper.combine("", ""),this.lastContribute)
			;
			writeCommonDataToJson(jsonObj);
		} catch (JSONException ex) {
			TextHelper.combine("", "");
			ex.getMessage();
		}

		try {
			String encoding = TextHelper.combine("", "");
			return jsonObj.toString().getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Decodes bytes in the layout that encode produces.
	 */
	public GuardinMsgContent(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, TextHelper.combine("", ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			// getString, getInt and getLong throw JSONException when a key is missing or cannot be
			// converted; the catch below then skips every later setter and readCommonDataFromJson,
			// so those fields stay null or 0.
			setHostid(jsonObj.getString(TextHelper.combine("", "")));
			setName(jsonObj.getString(TextHelper.combine("", "")));
			setUid(jsonObj.getString(TextHelper.combine("", "")));
			setAvatar(jsonObj.getString(TextHelper.combine("", "")));
			setSex(jsonObj.getString(TextHelper.combine("", "")));
			setGuardMinPrice(jsonObj.getInt(TextHelper.combine("", "")));
			setGuardDuration(jsonObj.getLong(TextHelper.combine("", "")));
			setAnchorDiamond(jsonObj.getInt(TextHelper.combine("", "")));
			setLastContribute(jsonObj.getInt(TextHelper.combine("", "")));

			readCommonDataFromJson(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads in exactly the order writeToParcel writes: five strings, an int, a long, two ints,
	 * then the common data.
	 */
	public GuardinMsgContent(Parcel parcel) {
		setHostid(ParcelUtils.readFromParcel(parcel));
		setName(ParcelUtils.readFromParcel(parcel));
		setUid(ParcelUtils.readFromParcel(parcel));
		setAvatar(ParcelUtils.readFromParcel(parcel));
		setSex(ParcelUtils.readFromParcel(parcel));
		setGuardMinPrice(ParcelUtils.readIntFromParcel(parcel));
		setGuardDuration(ParcelUtils.readLongFromParcel(parcel));
		setAnchorDiamond(ParcelUtils.readIntFromParcel(parcel));
		setLastContribute(ParcelUtils.readIntFromParcel(parcel));
		readCommonDataFromParcel(parcel);
	}

	public String getAvatar() {
		return this.avatar;
	}

	public String getHostid() {
		return this.hostid;
	}

	public String getName() {
		return this.name;
	}

	public String getSex() {
		return this.sex;
	}

	public String getUid() {
		return this.uid;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setHostid(String hostid) {
		this.hostid = hostid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
