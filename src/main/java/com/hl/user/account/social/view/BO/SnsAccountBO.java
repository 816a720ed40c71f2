/*
 * Holds the account data from a social-network login as public string fields that default to
 * empty, plus an int platform type, and lets that data pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same order: the nine
 * constructor strings, then extraInfo, extraData and platformType.
 */
package com.hl.user.account.social.view.BO;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * @Description: sns账号模型对象
 */
public  class SnsAccountBO implements Parcelable {
	/**
	 * 账号ID
	 */
	public String  accountId = "";
	
	/**
	 * 账号昵称
	 */
	public String  nickname =  "";
	
	/**
	 * 头像地址
	 */
	public String  avatarUrl = "";
	
	/**
	 * 访问指令
	 */
	public String  accessToken = "";
	
	/**
	 * 刷新指令
	 */
	public String  refreshToken = "";
	
	/**
	 * 过期时间
	 */
	public String  expireTime = "";
	
	/**
	 * scope
	 */
	public String  scope = "";
	
	public String  openId = "";
	
	
	public String unionId = "";
	
	public String extraInfo = "";
	public String extraData = "";
	
	public int platformType;
	
	public SnsAccountBO() {
		super();
	}
	
	/**
	 * Leaves extraInfo, extraData and platformType at their defaults: empty, empty and 0.
	 */
	public SnsAccountBO(String accountId, String nickname, String avatarUrl,
			String accessToken, String refreshToken, String expireTime,
			String scope, String openId, String unionId) {
		super();
		this.accountId = accountId;
		this.nickname = nickname;
		this.avatarUrl = avatarUrl;
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		this.expireTime = expireTime;
		this.scope = scope;
		this.openId = openId;
		this.unionId = unionId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel format. A new field must be appended here and read at the same
		// position in SnsAccountBO(Parcel). Otherwise every later field is read shifted.
		dest.writeString(accountId);
		dest.writeString(nickname);
		dest.writeString(avatarUrl);
		dest.writeString(accessToken);
		dest.writeString(refreshToken);
		dest.writeString(expireTime);
		dest.writeString(scope);
		dest.writeString(openId);
		dest.writeString(unionId);
		dest.writeString(extraInfo);
		dest.writeString(extraData);
		dest.writeInt(platformType);
	}
	
	public static final Parcelable.Creator<SnsAccountBO> CREATOR = new Parcelable.Creator<SnsAccountBO>() {
		@Override
		public SnsAccountBO createFromParcel(Parcel source) {
			return new SnsAccountBO(source);
		}

		@Override
		public SnsAccountBO[] newArray(int size) {
			return new SnsAccountBO[size];
		}
	};

	public SnsAccountBO(Parcel in) {
		// readString returns null where null was written, so restored fields may be null rather
		// than the empty defaults.
		accountId = in.readString();
		nickname = in.readString();
		avatarUrl = in.readString();
		accessToken = in.readString();
		refreshToken = in.readString();
		expireTime = in.readString();
		scope = in.readString();
		openId = in.readString();
		unionId = in.readString();
		extraInfo = in.readString();
		extraData = in.readString();
		platformType = in.readInt();
	}
}
