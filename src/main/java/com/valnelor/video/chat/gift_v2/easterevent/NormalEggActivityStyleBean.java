/*
 * Holds eleven image and colour strings and carries them through an Android Parcel, so the bean
 * can travel between components. writeToParcel writes the fields one after another, and the Parcel
 * constructor reads them back in the same order. CREATOR is what rebuilds the bean from a Parcel,
 * single or as an array.
 */
package com.valnelor.video.chat.gift_v2.easterevent;

import android.os.Parcel;
import android.os.Parcelable;

/** The images and colours of the egg activity's message (NormalEggActivityMessage) that the egg dialogs show. */
public class NormalEggActivityStyleBean implements Parcelable {

	public String bgImage;
	public String bgColor;
	public String iconImage;
	public String textColor;
	public String titleColor;
	public String buttonImage;
	public String topImageUrl;
	public String headerImageUrl;
	public String footerImageUrl;
	public String bottomImageUrl;
	public String backgroundImageUrl;

	public NormalEggActivityStyleBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in the Parcel constructor exactly: a
		// field added, removed or moved in only one of the two shifts every later value into the
		// wrong field.
		dest.writeString(bgImage);
		dest.writeString(bgColor);
		dest.writeString(iconImage);
		dest.writeString(textColor);
		dest.writeString(titleColor);
		dest.writeString(buttonImage);
		dest.writeString(topImageUrl);
		dest.writeString(headerImageUrl);
		dest.writeString(footerImageUrl);
		dest.writeString(bottomImageUrl);
		dest.writeString(backgroundImageUrl);
	}

	/**
	 * readString returns null where null was written, so an unset field stays null after the round
	 * trip rather than becoming an empty string.
	 */
	public NormalEggActivityStyleBean(Parcel in) {
		bgImage = in.readString();
		bgColor = in.readString();
		iconImage = in.readString();
		textColor = in.readString();
		titleColor = in.readString();
		buttonImage = in.readString();
		topImageUrl = in.readString();
		headerImageUrl = in.readString();
		footerImageUrl = in.readString();
		bottomImageUrl = in.readString();
		backgroundImageUrl = in.readString();
	}

	/**
	 * Android finds this field by its name CREATOR and needs it public, static and final to
	 * unparcel the bean.
	 */
	public static final Parcelable.Creator<NormalEggActivityStyleBean> CREATOR = new Parcelable.Creator<NormalEggActivityStyleBean>() {

		@Override
		public NormalEggActivityStyleBean createFromParcel(Parcel source) {
			return new NormalEggActivityStyleBean(source);
		}

		@Override
		public NormalEggActivityStyleBean[] newArray(int size) {
			return new NormalEggActivityStyleBean[size];
		}
	};

}
