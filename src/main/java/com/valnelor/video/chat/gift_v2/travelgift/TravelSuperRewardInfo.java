/*
 * Carries a title and content for the super reward nested in GiftTravelActionInfo, written and
 * read as two strings in the same order.
 */
package com.valnelor.video.chat.gift_v2.travelgift;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelSuperRewardInfo implements Parcelable {

	public String title;
	public String content;

	public TravelSuperRewardInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(content);
	}

	/**
	 * Reads title then content, mirroring writeToParcel; either may come back null if it was null
	 * when written.
	 */
	public TravelSuperRewardInfo(Parcel in) {
		title = in.readString();
		content = in.readString();
	}
	
	public static final Parcelable.Creator<TravelSuperRewardInfo> CREATOR = new Parcelable.Creator<TravelSuperRewardInfo>() {

		@Override
		public TravelSuperRewardInfo createFromParcel(Parcel source) {
			return new TravelSuperRewardInfo(source);
		}

		@Override
		public TravelSuperRewardInfo[] newArray(int size) {
			return new TravelSuperRewardInfo[size];
		}
	};

}
