/*
 * Parcelable user profile holder whose instances compare equal by userName alone. The verified
 * flag travels as a string obtained from StringLookup, chosen by the flag's value, and is read
 * back as true only when it equals the looked-up string. The order in writeToParcel and the Parcel
 * constructor must match field for field.
 */
package com.hl.dynamic.presenter.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringLookup;

public class UserBO implements Parcelable {

    public int id = 0;
    public String userName = "";
    public String nickname = "";
    public String avatarUrl = "";
    public String signature = "";
    public String region = "";
    public String birthday = "";
    public int gender = 0;
    public boolean verified = false;
    public List<String> tags = new ArrayList<>();
    public int level = -1;
    public String remark = "";

    public UserBO() {

    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UserBO)){
            return false;
        }
        // TextUtils.equals treats two null names as equal. The id and all other fields are
        // ignored, so two users with the same userName are equal even if their ids differ.
        return TextUtils.equals(this.userName, ((UserBO) obj).userName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userName);
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
        dest.writeString(signature);
        dest.writeString(region);
        dest.writeString(birthday);
        dest.writeInt(gender);
        // The boolean is written as a string rather than an int, and the constructor compares it
        // against a looked-up string.
        dest.writeString(StringLookup.get(verified ? "" : "", ""));
        dest.writeStringList(tags);
        dest.writeInt(level);
        dest.writeString(remark);

    }

    public UserBO(Parcel in) {
        id = in.readInt();
        userName = in.readString();
        nickname = in.readString();
        avatarUrl = in.readString();
        signature = in.readString();
        region = in.readString();
        birthday = in.readString();
        gender = in.readInt();
        // Calling equals on the string read here throws NullPointerException if the parcel holds
        // null at this position.
        verified = in.readString().equals(StringLookup.get("", ""));
        // writeStringList(null) makes createStringArrayList return null, so tags can be null after
        // unparceling.
        tags = in.createStringArrayList();
        level = in.readInt();
        remark = in.readString();
    }

    public static final Creator<UserBO> CREATOR = new Creator<UserBO>() {
        @Override
        public UserBO createFromParcel(Parcel in) {
            return new UserBO(in);
        }

        @Override
        public UserBO[] newArray(int size) {
            return new UserBO[size];
        }
    };
}
