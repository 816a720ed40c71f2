/*
 * Holds a recommended friend's profile values and parcels six of them: name, avatar, nickname,
 * signature, age and relation. phone and followed are not written, so an instance rebuilt by
 * CREATOR keeps their constructor values, an empty string and false.
 */
package com.hl.user.recommend.presenter.BO;

import android.os.Parcel;
import android.os.Parcelable;

public class RecFriendBO implements Parcelable {

    public String name;
    public String phone;
    public String avatar;
    public String nickname;
    public String signature;//签名
    public int age;//年龄
    public boolean followed;//跟随
    public String relation;


    /**
     * Empty strings keep each string field non-null. age starts at 0 and followed at false.
     */
    public RecFriendBO() {
        this.name = "";
        this.phone = "";
        this.avatar = "";
        this.nickname = "";
        this.signature = "";
        this.followed = false;
        this.relation = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here, name, avatar, nickname, signature, age, relation, must match the reads in
     * createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.signature);
        dest.writeInt(this.age);
        dest.writeString(this.relation);
    }

    public static final Creator<RecFriendBO> CREATOR = new Creator<RecFriendBO>() {
        @Override
        public RecFriendBO createFromParcel(Parcel source) {
            // Mirrors writeToParcel's order. The int read sits between signature and relation, so
            // moving it would misalign the two strings around it.
            RecFriendBO bo = new RecFriendBO();
            bo.name = source.readString();
            bo.avatar = source.readString();
            bo.nickname = source.readString();
            bo.signature = source.readString();
            bo.age = source.readInt();
            bo.relation = source.readString();
            return bo;
        }

        @Override
        public RecFriendBO[] newArray(int size) {
            return new RecFriendBO[size];
        }
    };
}
