/*
 * Holds a named player event with an integer code and carries it across a Parcel, writing the name
 * first and then the code.
 */
package com.valnelor.video.chat.youtube.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerEvent implements Parcelable {

    public String name;

    public int code;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.code);
    }

    public PlayerEvent() {
    }

    /**
     * The read order must match writeToParcel. A null name written there comes back as null.
     */
    public PlayerEvent(Parcel in) {
        this.name = in.readString();
        this.code = in.readInt();
    }

    public static final Parcelable.Creator<PlayerEvent> CREATOR = new Parcelable.Creator<PlayerEvent>() {
        @Override
        public PlayerEvent createFromParcel(Parcel source) {
            return new PlayerEvent(source);
        }

        @Override
        public PlayerEvent[] newArray(int size) {
            return new PlayerEvent[size];
        }
    };
}
