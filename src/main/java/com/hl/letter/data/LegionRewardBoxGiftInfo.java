/*
 * A small Parcelable holding a gift count and two string values, with a check for whether both
 * strings are absent.
 */
package com.hl.letter.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class LegionRewardBoxGiftInfo implements Parcelable {
    public int giftCount;
    public String firstValue;
    public String secondValue;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True only when both strings are null or empty. giftCount plays no part, so a count of 5 with
     * firstValue "" and secondValue null is still blank.
     */
    public boolean isBlank() {
        return TextUtils.isEmpty(firstValue) && TextUtils.isEmpty(secondValue);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is firstValue, secondValue, then giftCount, and the constructor reads in
        // that same order.
        dest.writeString(this.firstValue);
        dest.writeString(this.secondValue);
        dest.writeInt(this.giftCount);
    }

    public LegionRewardBoxGiftInfo() {
    }

    public LegionRewardBoxGiftInfo(Parcel in) {
        this.firstValue = in.readString();
        this.secondValue = in.readString();
        this.giftCount = in.readInt();
    }

    public static final Parcelable.Creator<LegionRewardBoxGiftInfo> CREATOR = new Parcelable.Creator<LegionRewardBoxGiftInfo>() {
        @Override
        public LegionRewardBoxGiftInfo createFromParcel(Parcel source) {
            return new LegionRewardBoxGiftInfo(source);
        }

        @Override
        public LegionRewardBoxGiftInfo[] newArray(int size) {
            return new LegionRewardBoxGiftInfo[size];
        }
    };
}
