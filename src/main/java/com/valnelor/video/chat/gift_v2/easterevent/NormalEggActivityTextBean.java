/*
 * Holds a message's texts, a text type and an amount, and carries them through an Android Parcel.
 * writeToParcel writes them in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that order.
 */
package com.valnelor.video.chat.gift_v2.easterevent;

import android.os.Parcel;
import android.os.Parcelable;

/** The texts of the egg activity's message (NormalEggActivityMessage) that the egg dialogs show. */
public class NormalEggActivityTextBean implements Parcelable {

	public String title;
	public String content;
	public String subContent;
	public String buttonText;
	public int textType;
	public String rewardName;
	public int amount;

	public NormalEggActivityTextBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(subContent);
		dest.writeString(buttonText);
		// The two ints are written fifth and seventh, between strings, so the read side must call
		// readInt at exactly those places; mixing up the order would read a string's bytes as an
		// int.
		dest.writeInt(textType);
		dest.writeString(rewardName);
		dest.writeInt(amount);
	}

	public NormalEggActivityTextBean(Parcel in) {
		title = in.readString();
		content = in.readString();
		subContent = in.readString();
		buttonText = in.readString();
		textType = in.readInt();
		rewardName = in.readString();
		amount = in.readInt();
	}

	public static final Parcelable.Creator<NormalEggActivityTextBean> CREATOR = new Parcelable.Creator<NormalEggActivityTextBean>() {

		@Override
		public NormalEggActivityTextBean createFromParcel(Parcel source) {
			return new NormalEggActivityTextBean(source);
		}

		@Override
		public NormalEggActivityTextBean[] newArray(int size) {
			return new NormalEggActivityTextBean[size];
		}
	};

}
