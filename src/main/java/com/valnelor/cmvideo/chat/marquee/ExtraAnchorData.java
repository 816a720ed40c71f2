/*
 * Carries a single anchor string as a parcelable intent extra for the live room activity, written
 * and read back as one string.
 */
package com.valnelor.cmvideo.chat.marquee;

import android.os.Parcel;
import android.os.Parcelable;

import liveroom.LiveRoomActivity;

public class ExtraAnchorData implements LiveRoomActivity.IntentExtraData {

    public String anchorData;

    /**
     * A null parcel leaves anchorData null, and writeToParcel likewise skips a null destination
     * instead of throwing.
     */
    public ExtraAnchorData (Parcel in) {
        if (in != null) {
            anchorData = in.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest != null) {
            dest.writeString(anchorData);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExtraAnchorData> CREATOR = new Parcelable.Creator<ExtraAnchorData>() {
        @Override
        public ExtraAnchorData createFromParcel(Parcel in) {
            return new ExtraAnchorData(in);
        }

        @Override
        public ExtraAnchorData[] newArray(int size) {
            return new ExtraAnchorData[size];
        }
    };

}
