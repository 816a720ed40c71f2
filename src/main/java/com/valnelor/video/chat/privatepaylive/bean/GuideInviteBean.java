/*
 * Carries one invitable user for a guide step, with display fields, an invited flag and a hint.
 * writeToParcel writes them in the fixed order userId, userName, avatarUrl, invited, hint, and the
 * Parcel constructor reads them back in that order.
 */
package com.valnelor.video.chat.privatepaylive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideInviteBean implements Parcelable {

    public String userId;
    public String userName;
    public String avatarUrl;

    public boolean invited;

    public GuideInviteBean() {
    }

    public String hint;

    public GuideInviteBean(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        this.avatarUrl = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, matching writeToParcel; any
        // non-zero byte reads as true.
        this.invited = in.readByte() != 0;
        this.hint = in.readString();
    }

    public static final Creator<GuideInviteBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new GuideInviteBean(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new GuideInviteBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.avatarUrl);
        dest.writeByte((byte) (this.invited ? 1 : 0));
        dest.writeString(this.hint);
    }
}
