/*
 * Holds one travel-gift event for the live room and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, and CREATOR sends unparcelling through that constructor. The three nested reward objects
 * travel as nested Parcelables, and each of them may be null.
 */
package com.valnelor.video.chat.gift_v2.travelgift;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftTravelActionInfo implements Parcelable {

	public String title;
	public String subtitle;
	public String hostName;
	public String hostAvatar;
	public int rewardType; 
	public String rewardText;
	public int rewardCount;
	public int rewardCoin;
	public String rewardIcon;
	public String rewardUrl;
	public String giftName;
	public String giftIcon;
	public String giftUrl;
	public String extraText;
	public String extraIcon;
	public String extraUrl;
	
	public int isWinner;
	/**
	 * Fields from here through userId are not written by writeToParcel, so an instance rebuilt
	 * from a parcel holds null or zero for them.
	 */
	public int broadcastType;
	public int rewardLevel;
	public String fromName;
	public String toName;
	public String placeName;
	public String effectUrl;
	public String effectId;
	public String effectResource;
	public String effectPreview;
	public String roomId;
	public String userId;
	// 观众奖励信息
	public TravelUserRewardInfo userReward;
	// 主播奖励信息
	public TravelHostRewardInfo hostReward;
	// 超大奖励信息
	public TravelSuperRewardInfo superReward;

	public GiftTravelActionInfo() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(subtitle);
		dest.writeString(hostName);
		dest.writeString(hostAvatar);
		dest.writeInt(rewardType);
		dest.writeString(rewardText);
		dest.writeInt(rewardCount);
		dest.writeInt(rewardCoin);
		
		dest.writeString(rewardIcon);
		dest.writeString(rewardUrl);
		dest.writeString(giftName);
		dest.writeString(giftIcon);
		dest.writeString(giftUrl);
		dest.writeString(extraText);
		dest.writeString(extraIcon);
		dest.writeString(extraUrl);
		
		// isWinner is kept as an int, and TravelRewardDialog treats only the value 1 as a win.
		dest.writeInt(isWinner);
		dest.writeParcelable(userReward, flags);
		dest.writeParcelable(hostReward, flags);
		dest.writeParcelable(superReward, flags);
	}

	public GiftTravelActionInfo(Parcel in) {
		title = in.readString();
		subtitle = in.readString();
		hostName = in.readString();
		hostAvatar = in.readString();
		rewardType = in.readInt();
		rewardText = in.readString();
		rewardCount = in.readInt();
		rewardCoin = in.readInt();
		
		rewardIcon = in.readString();
		rewardUrl = in.readString();
		giftName = in.readString();
		giftIcon = in.readString();
		giftUrl = in.readString();
		extraText = in.readString();
		extraIcon = in.readString();
		extraUrl = in.readString();
		
		// Each readParcelable passes the nested class's own class loader so the parcel can find
		// that type's CREATOR. The sequence here must match writeToParcel exactly, or every later
		// value shifts.
		isWinner = in.readInt();
		userReward = in.readParcelable(TravelUserRewardInfo.class.getClassLoader());
		hostReward = in.readParcelable(TravelHostRewardInfo.class.getClassLoader());
		superReward = in.readParcelable(TravelSuperRewardInfo.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<GiftTravelActionInfo> CREATOR = new Parcelable.Creator<GiftTravelActionInfo>() {

		@Override
		public GiftTravelActionInfo createFromParcel(Parcel source) {
			return new GiftTravelActionInfo(source);
		}

		@Override
		public GiftTravelActionInfo[] newArray(int size) {
			return new GiftTravelActionInfo[size];
		}
	};

}
