/*
 * One leaderboard entry held as a plain mutable object with public fields, made Parcelable so it
 * can pass between Android components. writeToParcel writes the five strings and then the five
 * ints in a fixed order, and the Parcel constructor reads them back in that same order, so the two
 * must always change together.
 */
package com.valnelor.video.chat.liveleaderboard.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveRankList implements Parcelable{
    public String country;
    public int lastRank;
    public String userId;
    public String userName;
    public int rank;
    public int rankChange;
    public int rankStatus;
    public int score;
    public String avatarUrl;
    public String levelTag;

    public LiveRankList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(avatarUrl);
        dest.writeString(country);
        dest.writeString(levelTag);
        dest.writeInt(rank);
        dest.writeInt(score);
        dest.writeInt(lastRank);
        dest.writeInt(rankChange);
        dest.writeInt(rankStatus);
    }

    /**
     * Android uses this to rebuild entries; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<LiveRankList> CREATOR
            = new Parcelable.Creator<LiveRankList>() {
        public LiveRankList createFromParcel(Parcel in) {
            return new LiveRankList(in);
        }

        public LiveRankList[] newArray(int size) {
            return new LiveRankList[size];
        }
    };

    public LiveRankList(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        avatarUrl = in.readString();
        country = in.readString();
        levelTag = in.readString();
        rank = in.readInt();
        score = in.readInt();
        lastRank = in.readInt();
        rankChange = in.readInt();
        rankStatus = in.readInt();
    }
}
