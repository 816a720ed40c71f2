/*
 * Holds a login type code and a verifiable flag derived from it, and carries both through a Parcel
 * as an int followed by a byte.
 */
package com.hl.user.login.presenter;

import android.os.Parcel;
import android.os.Parcelable;

public final class ILoginRunner$LOGIN_TYPE implements Parcelable {
    public static final Parcelable.Creator<ILoginRunner$LOGIN_TYPE> CREATOR = new Parcelable.Creator<ILoginRunner$LOGIN_TYPE>() {
        @Override // android.os.Parcelable.Creator
        public ILoginRunner$LOGIN_TYPE createFromParcel(Parcel source) {
            return new ILoginRunner$LOGIN_TYPE(source);
        }

        @Override // android.os.Parcelable.Creator
        public ILoginRunner$LOGIN_TYPE[] newArray(int size) {
            return new ILoginRunner$LOGIN_TYPE[size];
        }
    };
    public int typeCode;
    public boolean verifiable = false;

    public ILoginRunner$LOGIN_TYPE(int typeCode) {
        this.typeCode = typeCode;
        // True only for 101, 102, 103, 105, 110, 111 and 112; for example 104 gives false.
        this.verifiable = typeCode == 101 || typeCode == 102 || typeCode == 103 || typeCode == 105 || typeCode == 110 || typeCode == 111 || typeCode == 112;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Builds the copy through the int constructor, so verifiable is recomputed from typeCode
        // instead of copied.
        return new ILoginRunner$LOGIN_TYPE(this.typeCode);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Write order (int, then byte) must match the reads in the Parcel constructor.
        dest.writeInt(this.typeCode);
        dest.writeByte((byte) (this.verifiable ? 1 : 0));
    }

    /**
     * Restores the flag exactly as written instead of recomputing it from the code.
     */
    public ILoginRunner$LOGIN_TYPE(Parcel in) {
        this.typeCode = in.readInt();
        this.verifiable = in.readByte() != 0;
    }
}
