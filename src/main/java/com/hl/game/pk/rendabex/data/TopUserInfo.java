package com.hl.game.pk.rendabex.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of a PK side's top senders (RendaBexUserData.topUsers): avatar, user id, score and whether the avatar
 * shows in the hive frame. Parcelled with the user data.
 */
public class TopUserInfo implements Parcelable {

    public static final Creator<TopUserInfo> CREATOR = new Creator<TopUserInfo>() {
        public TopUserInfo createFromParcel(Parcel source) {
            return new TopUserInfo(source);
        }

        public TopUserInfo[] newArray(int size) {
            return new TopUserInfo[size];
        }
    };

    public String uid;
    public String avatarUrl;
    public int score;
    public boolean hiveAvatar;

    public TopUserInfo() {
    }

    public TopUserInfo(Parcel in) {
        uid = in.readString();
        avatarUrl = in.readString();
        score = in.readInt();
        hiveAvatar = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(avatarUrl);
        dest.writeInt(score);
        dest.writeInt(hiveAvatar ? 1 : 0);
    }

    @Override
    public String toString() {
        return "TopUserInfo{uid=" + uid + ", avatarUrl=" + avatarUrl + ", score=" + score + ", hiveAvatar=" + hiveAvatar + "}";
    }
}
