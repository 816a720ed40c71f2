/*
 * Holds the name, size and density of a virtual display and carries them across a Parcel. The
 * reading constructor takes the four values in the same order that writeToParcel writes them, so
 * the two must change together.
 */
package com.lorbenix.lmscreenrecordcomponent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 录屏参数：虚拟屏幕的名称、宽高（像素）和像素密度
 */
public class LMScreenRecordConfig implements Parcelable {
    public String name;
    public int width;
    public int height;
    public int densityDpi;

    public LMScreenRecordConfig() {
    }

    protected LMScreenRecordConfig(Parcel in) {
        name = in.readString();
        width = in.readInt();
        height = in.readInt();
        densityDpi = in.readInt();
    }

    /**
     * Android finds this field by its name to rebuild the object from a Parcel.
     */
    public static final Creator<LMScreenRecordConfig> CREATOR = new Creator<LMScreenRecordConfig>() {
        @Override
        public LMScreenRecordConfig createFromParcel(Parcel in) {
            return new LMScreenRecordConfig(in);
        }

        @Override
        public LMScreenRecordConfig[] newArray(int size) {
            return new LMScreenRecordConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(densityDpi);
    }
}
