/*
 * Holds a title, content, icon and an int coin, and carries them through an Android Parcel.
 * writeToParcel writes the three strings and then the int, and the Parcel constructor, called by
 * CREATOR, reads them back in that same order.
 */
package com.valnelor.video.chat.gift_v2.travelgift;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelHostRewardInfo implements Parcelable {

	public String title;
	public String content;
	public String icon;
	public int coin;

	public TravelHostRewardInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(icon);
		dest.writeInt(coin);
	}

	public TravelHostRewardInfo(Parcel in) {
		title = in.readString();
		content = in.readString();
		icon = in.readString();
		// The coin is read last because it was written last; both methods must keep this order.
		coin = in.readInt();
	}
	
	public static final Parcelable.Creator<TravelHostRewardInfo> CREATOR = new Parcelable.Creator<TravelHostRewardInfo>() {

		@Override
		public TravelHostRewardInfo createFromParcel(Parcel source) {
			return new TravelHostRewardInfo(source);
		}

		@Override
		public TravelHostRewardInfo[] newArray(int size) {
			return new TravelHostRewardInfo[size];
		}
	};

}
