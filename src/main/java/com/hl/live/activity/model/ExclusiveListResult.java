/*
 * Wraps a list of exclusive private message items and a tip string, and makes both Parcelable. The
 * list is written with writeTypedList and rebuilt by createTypedArrayList through the item type's
 * CREATOR, so messages must be read before tip, matching the write order.
 */
package com.hl.live.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 专属私密列表
 */
public class ExclusiveListResult implements Parcelable {
    public List<ExclusiveListMessageResult> messages;
    public String tip;

    public ExclusiveListResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.messages);
        dest.writeString(this.tip);
    }

    public ExclusiveListResult(Parcel in) {
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.messages = in.createTypedArrayList(ExclusiveListMessageResult.CREATOR);
        this.tip = in.readString();
    }

    public static final Creator<ExclusiveListResult> CREATOR = new Creator<ExclusiveListResult>() {
        @Override
        public ExclusiveListResult createFromParcel(Parcel source) {
            return new ExclusiveListResult(source);
        }

        @Override
        public ExclusiveListResult[] newArray(int size) {
            return new ExclusiveListResult[size];
        }
    };
}
