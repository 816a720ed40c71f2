/*
 * Holds a parcelable list of gift choices for a guide step, built either from Product objects or
 * from a Parcel. The Product constructor copies each product's fields into a GuideChooseGiftBean
 * and marks only index 0 as selected. The Parcel constructor and writeToParcel carry just that
 * typed list.
 */
package com.valnelor.video.chat.privatepaylive.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.model.Product;

import java.util.ArrayList;
import java.util.List;

public class GuideGiftListBean implements Parcelable {

    public List<GuideChooseGiftBean> gifts;

    public GuideGiftListBean() {
    }

    /**
     * For null input, gifts ends up as an empty list rather than null; the no-argument
     * constructor, by contrast, leaves gifts null.
     */
    public GuideGiftListBean(List<Product> gifts) {
        this.gifts = new ArrayList<>();
        if (gifts != null) {
            for (int i = 0; i < gifts.size(); i++) {
                Product pending = gifts.get(i);
                GuideChooseGiftBean guideChooseGiftBean = new GuideChooseGiftBean();
                guideChooseGiftBean.id = pending.id;
                guideChooseGiftBean.iconUrl = pending.title;
                guideChooseGiftBean.name = pending.name;
                guideChooseGiftBean.title = pending.title;
                guideChooseGiftBean.giftType = pending.getVariant();
                // the first gift starts out selected
                if (i == 0) {
                    guideChooseGiftBean.selected = true;
                } else {
                    guideChooseGiftBean.selected = false;
                }
                this.gifts.add(guideChooseGiftBean);
            }
        }
    }

    public GuideGiftListBean(Parcel in) {
        // Reads the list in the form that writeTypedList writes it in writeToParcel, so a null
        // list written out comes back as null.
        this.gifts = in.createTypedArrayList(GuideChooseGiftBean.CREATOR);
    }

    public static final Creator<GuideGiftListBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new GuideGiftListBean(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new GuideGiftListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.gifts);
    }
}
