/*
 * Holds a contact's name, country code and phone. Gson maps them from the JSON keys in the
 * annotations, and the same three fields move through a Parcel in one fixed order.
 */
package com.hl.user.recommend.presenter.BO;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContactBO implements Parcelable {

    @SerializedName("name")
    public String name;

    /**
     * The JSON key differs from the field name, so renaming the annotation value breaks parsing of
     * this field.
     */
    @SerializedName("ccc")
    public String countryCode;


    @SerializedName("phone")
    public String phone;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.countryCode);
        dest.writeString(this.phone);
    }

    public static final Creator<ContactBO> CREATOR = new Creator<ContactBO>() {
        @Override
        public ContactBO createFromParcel(Parcel source) {
            // Reads the fields in the order writeToParcel wrote them: name, countryCode, phone.
            ContactBO bean = new ContactBO();
            bean.name = source.readString();
            bean.countryCode = source.readString();
            bean.phone = source.readString();
            return bean;
        }

        @Override
        public ContactBO[] newArray(int size) {
            return new ContactBO[size];
        }
    };
}
