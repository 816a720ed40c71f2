/*
 * Parcelable holder for what the pay dialog shows: host avatar and name, viewer count, elapsed
 * seconds, and gift icon, name, price and type. The write and read order must stay identical.
 */
package com.valnelor.video.chat.privatepaylive;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivatePayLiveBean implements Parcelable {

    public String avatar;
    public String nickname;
    public int viewerCount;
    public long durationSeconds;
    public String giftIcon;
    public String giftName;
    /**
     * Kept as text and passed into a formatted string resource by the dialog.
     */
    public String price;
    /**
     * The dialog picks the coin icon from this value, with special cases for 102 and 103.
     */
    public int giftType;

    public PrivatePayLiveBean() {
    }

    /**
     * Reads in the same order writeToParcel writes; durationSeconds is a long and must use the
     * long read and write pair.
     */
    public PrivatePayLiveBean(Parcel in) {
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.viewerCount = in.readInt();
        this.durationSeconds = in.readLong();
        this.giftIcon = in.readString();
        this.giftName = in.readString();
        this.price = in.readString();
        this.giftType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeInt(this.viewerCount);
        dest.writeLong(this.durationSeconds);
        dest.writeString(this.giftIcon);
        dest.writeString(this.giftName);
        dest.writeString(this.price);
        dest.writeInt(this.giftType);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<PrivatePayLiveBean> CREATOR = new Parcelable.Creator<PrivatePayLiveBean>() {
        @Override
        public PrivatePayLiveBean createFromParcel(Parcel source) {
            return new PrivatePayLiveBean(source);
        }

        @Override
        public PrivatePayLiveBean[] newArray(int size) {
            return new PrivatePayLiveBean[size];
        }
    };
}
