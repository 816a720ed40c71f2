/*
 * Carries one challenger gift (id, name, description, icon, count, labels and a jump link) and can
 * be passed through an Android Parcel.
 */
package com.hl.game.newluckyturnplate.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChallengerGiftBean implements Parcelable {

    public int giftId;
    public String giftName;
    public String giftDesc;
    public String giftIcon;
    public int giftCount;
    public List<String> labels;
    public String jumpUrl;

    public ChallengerGiftBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.labels);
        dest.writeInt(this.giftId);
        dest.writeInt(this.giftCount);
        dest.writeString(this.giftName);
        dest.writeString(this.giftIcon);
        dest.writeString(this.giftDesc);
        dest.writeString(this.jumpUrl);
    }

    /**
     * A null labels list round-trips as null, because writeStringList records the null and
     * createStringArrayList returns null for it.
     */
    public ChallengerGiftBean(Parcel in) {
        this.labels = in.createStringArrayList();
        this.giftId = in.readInt();
        this.giftCount = in.readInt();
        this.giftName = in.readString();
        this.giftIcon = in.readString();
        this.giftDesc = in.readString();
        this.jumpUrl = in.readString();
    }

    public static final Creator<ChallengerGiftBean> CREATOR = new Creator<ChallengerGiftBean>() {
        @Override
        public ChallengerGiftBean createFromParcel(Parcel source) {
            return new ChallengerGiftBean(source);
        }

        @Override
        public ChallengerGiftBean[] newArray(int size) {
            return new ChallengerGiftBean[size];
        }
    };
}
