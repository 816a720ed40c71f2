package ld;

import android.os.Parcel;
import android.os.Parcelable;

/** One bag gift given with a gift message: its name and count (GiftMsgContent parses, encodes and parcels it). */
public class GiveGoodsItem implements Parcelable {

    public static final Creator<GiveGoodsItem> CREATOR = new Creator<GiveGoodsItem>() {
        @Override
        public GiveGoodsItem createFromParcel(Parcel in) {
            return new GiveGoodsItem(in);
        }

        @Override
        public GiveGoodsItem[] newArray(int size) {
            return new GiveGoodsItem[size];
        }
    };

    public String name;
    public int count;

    public GiveGoodsItem() {
    }

    protected GiveGoodsItem(Parcel in) {
        name = in.readString();
        count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
    }
}
