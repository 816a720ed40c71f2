/*
 * Carries one player's profile and record (name, id, avatar, region, signature, win, loss and draw
 * counts, streak, level name and icon) through a Parcel. Serialization is purely positional: five
 * strings, then four ints, then two strings. The constructor and writeToParcel must list fields in
 * identical order, or later fields read shifted values.
 */
package com.hl.game.pk.rendabex_nonscreen.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PKNonscreenUserInfoData implements Parcelable {

    public String nickName;
    public String userId;
    public String avatarUrl;
    public String region;
    public String signature;
    public int winCount;
    public int loseCount;
    public int drawCount;
    public int streak;
    public String levelName;
    public String levelIcon;

    public static final Creator<PKNonscreenUserInfoData> CREATOR = new Creator() {
        public PKNonscreenUserInfoData createFromParcel(Parcel in) {
            return new PKNonscreenUserInfoData(in);
        }

        public PKNonscreenUserInfoData[] newArray(int size) {
            return new PKNonscreenUserInfoData[size];
        }
    };

    /**
     * Mirrors writeToParcel field for field; any new field must be added here and there at the
     * same position.
     */
    public PKNonscreenUserInfoData(Parcel in) {
        this.nickName = in.readString();
        this.userId = in.readString();
        this.avatarUrl = in.readString();
        this.region = in.readString();
        this.signature = in.readString();
        // The four counters follow the five strings; reading them earlier would interpret string
        // data as ints.
        this.winCount = in.readInt();
        this.loseCount = in.readInt();
        this.drawCount = in.readInt();
        this.streak = in.readInt();
        this.levelName = in.readString();
        this.levelIcon = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are written as null markers by Parcel.writeString, so readString on the other
     * side gives back null rather than failing.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeString(this.userId);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.region);
        dest.writeString(this.signature);
        dest.writeInt(this.winCount);
        dest.writeInt(this.loseCount);
        dest.writeInt(this.drawCount);
        dest.writeInt(this.streak);
        dest.writeString(this.levelName);
        dest.writeString(this.levelIcon);
    }

}
