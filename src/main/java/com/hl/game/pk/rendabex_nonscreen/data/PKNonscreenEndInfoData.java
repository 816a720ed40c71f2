/*
 * Carries a match-end message plus the list of user records so they can cross Android Parcel
 * boundaries. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them: the message string first, then the user list.
 */
package com.hl.game.pk.rendabex_nonscreen.data;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

import java.util.ArrayList;

public class PKNonscreenEndInfoData implements Parcelable {

    public String endMessage;
    /**
     * Starts empty for code-built instances, but the Parcel constructor replaces it with whatever
     * list ParcelUtils returns.
     */
    public ArrayList<PKNonscreenUserInfoData> userInfoList = new ArrayList<>();

    public static final Creator<PKNonscreenEndInfoData> CREATOR = new Creator() {
        public PKNonscreenEndInfoData createFromParcel(Parcel in) {
            return new PKNonscreenEndInfoData(in);
        }

        public PKNonscreenEndInfoData[] newArray(int size) {
            return new PKNonscreenEndInfoData[size];
        }
    };

    public PKNonscreenEndInfoData(Parcel in) {
        this.endMessage = in.readString();
        // Each element is rebuilt through PKNonscreenUserInfoData's own Parcel constructor, so its
        // field order governs this part of the stream.
        this.userInfoList = ParcelUtils.readListFromParcel(in, PKNonscreenUserInfoData.class);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.endMessage);
        ParcelUtils.writeToParcel(dest, this.userInfoList);
    }

}
