/*
 * Holds one game entry's data (two flags, an id, a numeric type, a title, an icon URL, a tag and
 * an extra string) and lets Android pass it between components as a Parcelable. The Parcel
 * constructor reads the fields back in the exact order that writeToParcel writes them.
 */
package com.valnelor.video.chat.gamecontainer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GameContainerDataBean implements Parcelable {

    public boolean enabled;
    public boolean visible;
    public String gameId;
    public int gameType;
    public String title;
    public String iconUrl;
    public String tag;
    public String extra;

    public GameContainerDataBean() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so moving a field on only one side
     * shifts every later field. Any new field must be added to both methods at the same position.
     */
    public GameContainerDataBean(Parcel in) {
        // A byte of 0 reads back as false and any other byte as true, which mirrors the 1/0
        // written for the booleans.
        enabled = in.readByte() != 0;
        visible = in.readByte() != 0;
        gameId = in.readString();
        gameType = in.readInt();
        title = in.readString();
        iconUrl = in.readString();
        tag = in.readString();
        extra = in.readString();
    }

    public static final Creator<GameContainerDataBean> CREATOR = new Creator<GameContainerDataBean>() {
        @Override
        public GameContainerDataBean createFromParcel(Parcel in) {
            return new GameContainerDataBean(in);
        }

        @Override
        public GameContainerDataBean[] newArray(int size) {
            return new GameContainerDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the bean writes only strings and numbers and holds no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeString(gameId);
        dest.writeInt(gameType);
        dest.writeString(title);
        dest.writeString(iconUrl);
        dest.writeString(tag);
        dest.writeString(extra);
    }
}
