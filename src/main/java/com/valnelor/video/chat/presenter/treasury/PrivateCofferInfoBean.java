/*
 * Carries four numeric values (coins, rank, progress, status) across Android Parcel boundaries.
 * The no-argument constructor leaves all four at zero. writeToParcel and the Parcel constructor
 * must use exactly the same field order, or every value after the first mismatch is read into the
 * wrong field.
 */
package com.valnelor.video.chat.presenter.treasury;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

public class PrivateCofferInfoBean implements Parcelable {

	public long coins = 0L;

	public int rank = 0;

	public int progress = 0;

	/**
	 * TreasuryViewDialog treats status 2 like a claimed state. Leaving the rules view then
	 * restores vipBonusGroup instead of rewardGroup.
	 */
	public int status = 0;

	static {
		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
	}

	public static final Creator<PrivateCofferInfoBean> CREATOR = new Creator() {
		public PrivateCofferInfoBean createFromParcel(Parcel parcel) {
			return new PrivateCofferInfoBean(parcel);
		}

		public PrivateCofferInfoBean[] newArray(int size) {
			return new PrivateCofferInfoBean[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * The order status, coins, rank, progress is mirrored by the Parcel constructor below, so
	 * change both together.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.status);
		parcel.writeLong(this.coins);
		parcel.writeInt(this.rank);
		parcel.writeInt(this.progress);
	}

	public PrivateCofferInfoBean(Parcel parcel) {
		this.status = parcel.readInt();
		this.coins = parcel.readLong();
		this.rank = parcel.readInt();
		this.progress = parcel.readInt();
	}

	public PrivateCofferInfoBean() {
	}
}
