/*
 * A Parcelable item of a gift set, holding an icon, id, name, URL and selected flag. writeToParcel
 * and the Parcel constructor must keep the same order (id, name, icon, url, then selected as one
 * byte), because Parcel data is read back by position. CREATOR builds items through that
 * constructor, and arrays through newArray.
 */
package com.valnelor.video.chat.gift_v2.giftset;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

public class GiftSetItemBean implements Parcelable {
    public static final Creator<GiftSetItemBean> CREATOR = new Creator<GiftSetItemBean>() {
        @Override
        public GiftSetItemBean createFromParcel(Parcel in) {
            return new GiftSetItemBean(in);
        }

        @Override
        public GiftSetItemBean[] newArray(int size) {
            return new GiftSetItemBean[size];
        }
    };
    public String itemIcon;
    public String itemId;
    public String itemName;
    public String itemUrl;
    /**
     * Written as a single byte, 1 for true and 0 for false; on reading, any non-zero byte means
     * true.
     */
    public boolean selected;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decrypt("", ""));
        twitter4j.c_2.A(sb, itemId, '\'', "", "");
        twitter4j.c_2.A(sb, itemName, '\'', "", "");
        twitter4j.c_2.A(sb, itemIcon, '\'', "", "");
        twitter4j.c_2.A(sb, itemUrl, '\'', "", "");
        return androidx.appcompat.widget.c_2.r(sb, selected, '}');
    }

    public GiftSetItemBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(itemName);
        dest.writeString(itemIcon);
        dest.writeString(itemUrl);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public GiftSetItemBean(Parcel in) {
        itemId = in.readString();
        itemName = in.readString();
        itemIcon = in.readString();
        itemUrl = in.readString();
        // Must mirror the write order exactly; adding a field means adding it at the same position
        // in both methods.
        selected = in.readByte() != 0;
    }

}
