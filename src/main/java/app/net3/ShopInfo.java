/*
 * Holds shop settings as four strings: a uid, two shop URLs and a show switch. It converts them
 * between JSON, Android parcels and Java serialization. parse and getShopInfoJson use the same
 * four keys from TextHelper.combine in the same order, and the Parcel constructor reads back
 * writeToParcel's order. isShowShop turns the string switch into a boolean.
 */
package app.net3;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.codec.TextHelper;

public class ShopInfo implements Parcelable, Serializable {
    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel parcel) {
            return new ShopInfo(parcel);
        }

        @Override
        public ShopInfo[] newArray(int i) {
            return new ShopInfo[i];
        }
    };
    private String othersShopUrl;
    private String ownerShopUrl;
    private String showSwitch;
    private String uid;

    @Override
    public int describeContents() {
        return 0;
    }

    public ShopInfo() {
    }

    public static ShopInfo parse(JSONObject jsonObject) {
        // A null object gives null rather than an empty ShopInfo; absent keys become empty strings
        // through optString.
        if (jsonObject != null) {
            ShopInfo shopInfo = new ShopInfo();
            try {
                shopInfo.uid = jsonObject.optString(TextHelper.combine("", ""));
                shopInfo.ownerShopUrl = jsonObject.optString(TextHelper.combine("", ""));
                shopInfo.othersShopUrl = jsonObject.optString(TextHelper.combine("", ""));
                shopInfo.showSwitch = jsonObject.optString(TextHelper.combine("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return shopInfo;
        }
        return null;
    }

    public String getOthersShopUrl() {
        return this.othersShopUrl;
    }

    public String getOwnerShopUrl() {
        return this.ownerShopUrl;
    }

    public JSONObject getShopInfoJson() {
        // A null field is left out of the object, because JSONObject.put with a null value removes
        // the key. A JSONException is only logged, and the partly filled object is still returned.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(TextHelper.combine("", ""), this.uid);
            jSONObject.put(TextHelper.combine("", ""), this.ownerShopUrl);
            jSONObject.put(TextHelper.combine("", ""), this.othersShopUrl);
            jSONObject.put(TextHelper.combine("", ""), this.showSwitch);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    public String getShowSwitch() {
        return this.showSwitch;
    }

    public String getUid() {
        return this.uid;
    }

    public boolean isShowShop() {
        // Compares showSwitch with a fixed string from TextHelper.combine; TextUtils.equals
        // handles a null showSwitch without throwing.
        return TextUtils.equals(this.showSwitch, TextHelper.combine("", ""));
    }

    public void setOthersShopUrl(String str) {
        this.othersShopUrl = str;
    }

    public void setOwnerShopUrl(String str) {
        this.ownerShopUrl = str;
    }

    public void setShowSwitch(String str) {
        this.showSwitch = str;
    }

    public void setUid(String str) {
        this.uid = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This field order is the format the Parcel constructor reads back; changing one without
        // the other scrambles the values.
        parcel.writeString(this.uid);
        parcel.writeString(this.ownerShopUrl);
        parcel.writeString(this.othersShopUrl);
        parcel.writeString(this.showSwitch);
    }

    public ShopInfo(Parcel parcel) {
        this.uid = parcel.readString();
        this.ownerShopUrl = parcel.readString();
        this.othersShopUrl = parcel.readString();
        this.showSwitch = parcel.readString();
    }
}
