/*
 * Carries one country entry between Android components as a Parcelable. The protected constructor
 * reads the four fields back in the order writeToParcel writes them.
 */
package com.hl.user.World.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country (or region) of the world list: its name, code, id and type, as CountryInfo parses them.
 */
public class CountryBean implements Parcelable {

    public String name;
    public String code;
    public int id;
    public int type;

    public CountryBean() {
    }

    /**
     * Reads must follow the write order: name, code, id, type. Reordering either side, or adding a
     * field to only one side, scrambles the values.
     */
    protected CountryBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        id = in.readInt();
        type = in.readInt();
    }

    public static final Creator<CountryBean> CREATOR = new Creator<CountryBean>() {
        @Override
        public CountryBean createFromParcel(Parcel in) {
            return new CountryBean(in);
        }

        @Override
        public CountryBean[] newArray(int size) {
            return new CountryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeInt(id);
        dest.writeInt(type);
    }
}
