/*
 * Holds one user's score and rank as a Parcelable. writeToParcel and the Parcel constructor must
 * agree on the order of score, rank, userId; adding a field means inserting it at the same
 * position in both.
 */
package com.hl.game.pk.rendabex_nonscreen.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PKNonscreenScoreInfoData implements Parcelable {

    /**
     * The no-argument constructor lets callers build and fill an instance in code before
     * parcelling it.
     */
    public PKNonscreenScoreInfoData() {
    }

    public int score;
    public int rank;
    public String userId;

    public static final Creator<PKNonscreenScoreInfoData> CREATOR = new Creator() {
        public PKNonscreenScoreInfoData createFromParcel(Parcel in) {
            return new PKNonscreenScoreInfoData(in);
        }

        public PKNonscreenScoreInfoData[] newArray(int size) {
            return new PKNonscreenScoreInfoData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.score);
        dest.writeInt(this.rank);
        dest.writeString(this.userId);
    }

    /**
     * Reads score, rank and userId in the write order; a swap would silently exchange values.
     */
    public PKNonscreenScoreInfoData(Parcel in) {
        this.score = in.readInt();
        this.rank = in.readInt();
        this.userId = in.readString();
    }

    public int describeContents() {
        return 0;
    }
}
