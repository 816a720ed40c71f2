/*
 * Holds one check-in reward's display data (title, count, icon, expiry, coins, level, description,
 * extra text and link) and makes it Parcelable, so lists of it can travel inside CheckInResult.
 * CheckInResult.fromJson fills most fields, and the Parcel constructor reads them back in the
 * order writeToParcel writes them.
 */
package com.hl.user.checkin.presenter.info;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardItem implements Parcelable {

    public String title;
    public int count;
    public String icon;

    public long expireTime;

    public int coins;
    public int level;
    public String description;

    public String extra;
    public String url;

    public RewardItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this exact order, field for field; moving a line on
        // one side only shifts every later value into the wrong field.
        dest.writeString(this.title);
        dest.writeInt(this.count);
        dest.writeString(this.icon);
        dest.writeLong(this.expireTime);
        dest.writeInt(this.coins);
        dest.writeInt(this.level);
        dest.writeString(this.description);
        dest.writeString(this.extra);
        dest.writeString(this.url);
    }

    public RewardItem(Parcel in) {
        this.title = in.readString();
        this.count = in.readInt();
        this.icon = in.readString();
        this.expireTime = in.readLong();
        this.coins = in.readInt();
        this.level = in.readInt();
        this.description = in.readString();
        this.extra = in.readString();
        this.url = in.readString();
    }

    public static final Creator<RewardItem> CREATOR = new Creator<RewardItem>() {
        @Override
        public RewardItem createFromParcel(Parcel source) {
            return new RewardItem(source);
        }

        @Override
        public RewardItem[] newArray(int size) {
            return new RewardItem[size];
        }
    };
}
