/*
 * Groups a room id with a list of per-user score entries for a score update and moves them through
 * a Parcel. Writing goes through ParcelUtils for both fields, while reading takes the room id with
 * readString and the list with ParcelUtils, in the same order.
 */
package com.hl.game.pk.rendabex_nonscreen.data;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

import java.util.ArrayList;

public class PKNonscreenScoreUpdataInfoData implements Parcelable {

    public String roomId;
    /**
     * Elements are PKNonscreenScoreInfoData, so each entry is parcelled with score, rank and
     * userId.
     */
    public ArrayList<PKNonscreenScoreInfoData> scoreList = new ArrayList<>();

    public PKNonscreenScoreUpdataInfoData() {
    }

    public static final Creator<PKNonscreenScoreUpdataInfoData> CREATOR = new Creator() {
        public PKNonscreenScoreUpdataInfoData createFromParcel(Parcel in) {
            return new PKNonscreenScoreUpdataInfoData(in);
        }

        public PKNonscreenScoreUpdataInfoData[] newArray(int size) {
            return new PKNonscreenScoreUpdataInfoData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int i) {
        ParcelUtils.writeToParcel(dest, this.roomId);
        ParcelUtils.writeToParcel(dest, this.scoreList);
    }

    /**
     * The room id must be consumed before the list, matching the order used in writeToParcel.
     */
    public PKNonscreenScoreUpdataInfoData(Parcel in) {
        this.roomId = in.readString();
        this.scoreList = ParcelUtils.readListFromParcel(in, PKNonscreenScoreInfoData.class);
    }

    public int describeContents() {
        return 0;
    }
}
