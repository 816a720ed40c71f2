/*
 * Holds a title, content, count, icon, link and type, and carries them through an Android Parcel.
 * writeToParcel writes strings and ints interleaved, and the Parcel constructor, reached through
 * CREATOR, reads them in the same order.
 */
package com.valnelor.video.chat.gift_v2.travelgift;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelUserRewardInfo implements Parcelable {

	public String title;
	public String content;
	public int count;
	public String icon;
	public String linkUrl;
	public int type;

	public TravelUserRewardInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(content);
		dest.writeInt(count);
		dest.writeString(icon);
		dest.writeString(linkUrl);
		dest.writeInt(type);
	}

	/**
	 * The reads follow writeToParcel exactly: count is third and type last, and an int read where
	 * a string was written would corrupt every later field.
	 */
	public TravelUserRewardInfo(Parcel in) {
		title = in.readString();
		content = in.readString();
		count = in.readInt();
		icon = in.readString();
		linkUrl = in.readString();
		type = in.readInt();
	}
	
	public static final Parcelable.Creator<TravelUserRewardInfo> CREATOR = new Parcelable.Creator<TravelUserRewardInfo>() {

		@Override
		public TravelUserRewardInfo createFromParcel(Parcel source) {
			return new TravelUserRewardInfo(source);
		}

		@Override
		public TravelUserRewardInfo[] newArray(int size) {
			return new TravelUserRewardInfo[size];
		}
	};

}
