package com.hl.user.recommend.presenter.BO;

import android.os.Parcel;
import android.os.Parcelable;

public class RecContactBO implements Parcelable {

    public String name;//名字
    public String phone;//手机号
    public String address;//地址
    public String email;//电子邮箱
    public String avatar;//profile picture(head-portrait)
    public String status;//状态
    public int gender;//gender
    public String remark; //备注
    public int age;//age
    public String extra;//extra
    public String nickname;//nickname

    public boolean selected;//选中
    /** The list row kind (0 section header, 1 friend, 2 contact) and a header's title: RecContactActivity sets them, ContactAdapter reads them. */
    public int itemType;
    public String title;
    /** A friend row's user id (RecContactActivity keys its rows by it), the phone's country code (with the phone
     *  it makes the key that hides contacts already listed as friends) and whether the user is followed (FollowEvent). */
    public String uid;
    public String countryCode;
    public boolean followed;

    public RecContactBO() {
        this.name = "";
        this.phone = "";
        this.avatar = "";
        this.nickname = "";
        this.email = "";
        this.address = "";
        this.remark = "";
        this.status = "";
        this.extra = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.email);
        dest.writeString(this.address);
        dest.writeString(this.remark);
        dest.writeString(this.status);
        dest.writeInt(this.age);
        dest.writeInt(this.gender);
        dest.writeString(this.extra);
    }

    public static final Creator<RecContactBO> CREATOR = new Creator<RecContactBO>() {
        @Override
        public RecContactBO createFromParcel(Parcel source) {
            RecContactBO bo = new RecContactBO();
            bo.name = source.readString();
            bo.phone = source.readString();
            bo.avatar = source.readString();
            bo.nickname = source.readString();
            bo.email = source.readString();
            bo.address = source.readString();
            bo.remark = source.readString();
            bo.status = source.readString();
            bo.age = source.readInt();
            bo.gender = source.readInt();
            bo.extra = source.readString();
            return bo;
        }

        @Override
        public RecContactBO[] newArray(int size) {
            return new RecContactBO[size];
        }
    };
}
