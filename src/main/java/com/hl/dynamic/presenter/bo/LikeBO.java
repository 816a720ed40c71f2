/*
 * Parcelable data holder for one like record. Its fields start as empty strings or zero.
 * writeToParcel and the Parcel constructor must use the same fields, types and order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.hl.dynamic.presenter.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class LikeBO implements Parcelable {

    public String targetId = "";
    public String ownerId = "";
    public int likeType = 0;
    public String content = "";
    public int likeCount = 0;
    public int status = 0;
    public int flag = 0;
    public long timestamp = 0;
    /** Who liked: the user's id, account type, avatar (also under the name userLogo) and nickname. */
    public String userId = "";
    public int accountType = 0;
    public String userLogo = "";
    public String avatar = "";
    public String nickname = "";
    public LikeBO() {

    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Content is written before likeType, which is not the declaration order. The constructor
        // reads in this same order, so a new field must be added at the same position in both
        // methods.
        dest.writeString(targetId);
        dest.writeString(ownerId);
        dest.writeString(content);
        dest.writeInt(likeType);
        dest.writeInt(likeCount);
        dest.writeInt(status);
        dest.writeInt(flag);
        dest.writeLong(timestamp);
        dest.writeString(userId);
        dest.writeInt(accountType);
        dest.writeString(userLogo);
        dest.writeString(avatar);
        dest.writeString(nickname);
    }

    public LikeBO(Parcel in) {

        // If a null string was written, readString returns null, so these fields can end up null
        // despite their empty defaults.
        targetId = in.readString();
        ownerId = in.readString();
        content = in.readString();
        likeType = in.readInt();
        likeCount = in.readInt();
        status = in.readInt();
        flag = in.readInt();
        timestamp = in.readLong();
        userId = in.readString();
        accountType = in.readInt();
        userLogo = in.readString();
        avatar = in.readString();
        nickname = in.readString();
    }

    public static final Creator<LikeBO> CREATOR = new Creator<LikeBO>() {
        @Override
        public LikeBO createFromParcel(Parcel in) {
            return new LikeBO(in);
        }

        @Override
        public LikeBO[] newArray(int size) {
            return new LikeBO[size];
        }
    };
}
