/*
 * Carries one gift's id, name, image URL, count and price between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the five fields in the same
 * order, because the reading side takes values by position. CREATOR is the hook Android uses to
 * rebuild instances through that constructor.
 */
package com.hl.game.pk.rendabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import io.rong.common.ParcelUtils;

public class PKPunishGift implements Parcelable {

    public String giftId ;
    public String giftName ;
    public String giftImageUrl ;
    public int giftCount ;
    public int giftPrice ;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
     * needs the same change in both places.
     */
    public PKPunishGift(Parcel in) {
        giftId = ParcelUtils.readFromParcel(in);
        giftName = ParcelUtils.readFromParcel(in);
        giftImageUrl = ParcelUtils.readFromParcel(in);
        giftCount = ParcelUtils.readIntFromParcel(in);
        giftPrice = ParcelUtils.readIntFromParcel(in);
    }

    public PKPunishGift() {
    }

    public static final Creator<PKPunishGift> CREATOR = new Creator<PKPunishGift>() {
        @Override
        public PKPunishGift createFromParcel(Parcel in) {
            return new PKPunishGift(in);
        }

        @Override
        public PKPunishGift[] newArray(int size) {
            return new PKPunishGift[size];
        }
    };

    @Override
    public String toString() {
        StringBuilder params = new StringBuilder("");
        params.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(params, giftId, '\'', "", "");
        twitter4j.c_2.A(params, giftName, '\'', "", "");
        twitter4j.c_2.A(params, giftImageUrl, '\'', "", "");
        twitter4j.c_2.r(params, giftCount, "", "");
        return androidx.appcompat.widget.c_2.n(params, giftPrice, '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, giftId);
        ParcelUtils.writeToParcel(dest, giftName);
        ParcelUtils.writeToParcel(dest, giftImageUrl);
        // The two ints are boxed to Integer for the shared write helper and are read back by
        // readIntFromParcel in the constructor.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(giftCount));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(giftPrice));
    }
}
