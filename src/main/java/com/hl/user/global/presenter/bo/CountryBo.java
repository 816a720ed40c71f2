/*
 * A Parcelable holder for one country: its code, name, ISO code, id, coordinates, a count, a
 * region key and two picture URLs, all kept in public fields. Parcel stores values without field
 * names, so the Parcel constructor must read the fields in exactly the order writeToParcel writes
 * them. CREATOR is how Android rebuilds single instances and arrays from a Parcel.
 */
package com.hl.user.global.presenter.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class CountryBo implements Parcelable {

    public String countryCode;
    public String countryName;
    public String countryIso;
    public int id;
    public double latitude;
    public double longitude;
    /** The country's number of entries, its region key, and its flag and icon pictures, as the country lists fill them. */
    public int count;
    public String regionKey;
    public String flagUrl;
    public String iconUrl;



    public CountryBo() {

    }

    /**
     * Reads four values, then two doubles, then an int and three strings, matching writeToParcel
     * step for step; a new field must go at the same position in both methods.
     */
    public CountryBo(Parcel in) {
        countryCode = in.readString();
        countryName = in.readString();
        countryIso = in.readString();
        id = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        count = in.readInt();
        regionKey = in.readString();
        flagUrl = in.readString();
        iconUrl = in.readString();
    }

    public static final Creator<CountryBo> CREATOR = new Creator<CountryBo>() {
        @Override
        public CountryBo createFromParcel(Parcel in) {
            return new CountryBo(in);
        }

        @Override
        public CountryBo[] newArray(int size) {
            return new CountryBo[size];
        }
    };

    // 描述了parcelable对象的系列化类型
    @Override
    public int describeContents(){
        // 0 means the parcel carries no special contents such as file descriptors.
        return 0;
    }

    // 通过writeToParcel将对象写入到parcel中
    @Override
    public void writeToParcel(Parcel dest, int flags){

        // 写入字符串对象
        dest.writeString(countryCode);

        dest.writeString(countryName);

        dest.writeString(countryIso);

        dest.writeInt(id);

        // 写入浮点对象
        dest.writeDouble(latitude);

        dest.writeDouble(longitude);
        dest.writeInt(count);
        dest.writeString(regionKey);
        dest.writeString(flagUrl);
        dest.writeString(iconUrl);
    }
}
