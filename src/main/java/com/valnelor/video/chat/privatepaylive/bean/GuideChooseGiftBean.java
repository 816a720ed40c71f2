/*
 * One gift choice of the guide, with public fields filled by the caller. It can be passed between
 * Android components as a parcel: writeToParcel and the Parcel constructor move the fields in one
 * fixed order, and CREATOR connects them.
 */
package com.valnelor.video.chat.privatepaylive.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One gift offered in the private paid live guide's gift step, and whether it is the chosen one. */
public class GuideChooseGiftBean implements Parcelable {

    public String id;
    public String name;
    public String title;
    public String iconUrl;
    public String price;
    public String inputValue;
    public int giftType;
    public boolean selected;

    public GuideChooseGiftBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; any field change must be mirrored in both
     * places.
     */
    protected GuideChooseGiftBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        title = in.readString();
        iconUrl = in.readString();
        price = in.readString();
        inputValue = in.readString();
        giftType = in.readInt();
        // Any non-zero byte counts as selected; writeToParcel writes 1 or 0.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(iconUrl);
        dest.writeString(price);
        dest.writeString(inputValue);
        dest.writeInt(giftType);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds a gift from a parcel through this creator.
     */
    public static final Creator<GuideChooseGiftBean> CREATOR = new Creator<GuideChooseGiftBean>() {
        @Override
        public GuideChooseGiftBean createFromParcel(Parcel in) {
            return new GuideChooseGiftBean(in);
        }

        @Override
        public GuideChooseGiftBean[] newArray(int size) {
            return new GuideChooseGiftBean[size];
        }
    };
}
