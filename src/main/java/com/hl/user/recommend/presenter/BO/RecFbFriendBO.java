/*
 * Holds one recommended friend's name, avatar, fbId, nickname, status and mutual count, and moves
 * all six through a Parcel. The writes and the reads in CREATOR follow the same order, so adding
 * or moving a field means changing both sides.
 */
package com.hl.user.recommend.presenter.BO;

import android.os.Parcel;
import android.os.Parcelable;

public class RecFbFriendBO implements Parcelable {


    public String name;//名字
    public String avatar;//头像
    public String fbId;
    public String nickname;//昵称
    public String status;//状态
    public int mutualCount;//共同好友

    /**
     * Starts every string at an empty string, so an unassigned field is written as an empty string
     * rather than null. mutualCount starts at 0.
     */
    public RecFbFriendBO() {
        this.name = "";
        this.avatar = "";
        this.fbId = "";
        this.nickname = "";
        this.status = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.fbId);
        dest.writeString(this.nickname);
        dest.writeString(this.status);
        dest.writeInt(this.mutualCount);
    }

    public static final Creator<RecFbFriendBO> CREATOR = new Creator<RecFbFriendBO>() {
        @Override
        public RecFbFriendBO createFromParcel(Parcel source) {
            // Starts from the empty-string defaults, then overwrites each field with the next
            // value in write order.
            RecFbFriendBO bo = new RecFbFriendBO();
            bo.name = source.readString();
            bo.avatar = source.readString();
            bo.fbId = source.readString();
            bo.nickname = source.readString();
            bo.status = source.readString();
            bo.mutualCount = source.readInt();
            return bo;
        }

        @Override
        public RecFbFriendBO[] newArray(int size) {
            return new RecFbFriendBO[size];
        }
    };


}
