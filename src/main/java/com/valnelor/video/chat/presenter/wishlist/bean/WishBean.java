/*
 * Holds one wish entry read from a JSON object and carried between Android components through a
 * Parcel. fromJson fills the fields from fixed keys and turns a missing required key into a null
 * result. writeToParcel and the Parcel constructor move the same fields in the same order, and
 * CREATOR rebuilds beans from that stream.
 */
package com.valnelor.video.chat.presenter.wishlist.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WishBean implements Parcelable {
    public String wishId;
    public String title;
    public int progress;
    public String coverUrl;
    public String imageUrl;
    public String iconUrl;
    public int needCount;
    public int status;
    public int wishType;
    public String description;
    public List<String> allowedUids;
    /** The regions a wish is limited to (none: shown everywhere; LiveJsBridge.updateWishList). */
    public List<String> regions;

    /** The bean read from its JSON (the live page's bridge calls it so). */
    public static WishBean parse(JSONObject json) {
        return fromJson(json);
    }

    /**
     * Reads the title, progress, cover and description with opt* calls, so a missing key gives an
     * empty string or 0. The image, icon, need count, status and type use get* calls, which throw
     * JSONException when the key is absent or of the wrong type; the catch then returns null
     * instead of a half-filled bean. For example, an object lacking the image key yields null, and
     * WishListMessageContent skips it.
     */
    public static WishBean fromJson(JSONObject json) {
        try {
            WishBean wishBean = new WishBean();
            wishBean.wishId = json.optString(StringDecoder.decode("", ""));
            wishBean.title = json.optString(StringDecoder.decode("", ""));
            wishBean.progress = json.optInt(StringDecoder.decode("", ""));
            wishBean.coverUrl = json.optString(StringDecoder.decode("", ""));
            wishBean.imageUrl = json.getString(StringDecoder.decode("", ""));
            wishBean.iconUrl = json.getString(StringDecoder.decode("", ""));
            wishBean.needCount = json.getInt(StringDecoder.decode("", ""));
            wishBean.status = json.getInt(StringDecoder.decode("", ""));
            wishBean.wishType = json.getInt(StringDecoder.decode("", ""));
            wishBean.description = json.optString(StringDecoder.decode("", ""));
            // The key for the allowed-UID array is decoded before the list is created, and the
            // list is created before the array is read, so a returned bean never has a null
            // allowedUids.
            String decode = StringDecoder.decode("", "");
            wishBean.allowedUids = new ArrayList<>();
            // optJSONArray gives null when the key is missing or not an array, which leaves the
            // list empty.
            JSONArray allowedUidsArray = json.optJSONArray(decode);
            if (allowedUidsArray != null) {
                int length = allowedUidsArray.length();
                if (length > 0) {
                    for (int i = 0; i < length ; i++) {
                        String uid = allowedUidsArray.optString(i);
                        // Blank entries are dropped: ["", "42"] becomes ["42"].
                        if (!TextUtils.isEmpty(uid)) {
                            wishBean.allowedUids.add(uid);
                        }
                    }
                }
            }
            return wishBean;
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.toString();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is read back by position, so this write order must match the read order in
        // WishBean(Parcel); adding a field means adding it at the same place in both.
        dest.writeString(this.wishId);
        dest.writeString(this.title);
        dest.writeInt(this.progress);
        dest.writeString(this.coverUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.needCount);
        dest.writeInt(this.status);
        dest.writeInt(this.wishType);
        dest.writeString(this.description);
        // writeStringList records a null list as null, and createStringArrayList returns null for
        // it, so a bean built without fromJson can come back with a null allowedUids.
        dest.writeStringList(this.allowedUids);
    }

    /**
     * Used by fromJson, which sets every field it reads afterwards.
     */
    public WishBean() {
    }

    public WishBean(Parcel in) {
        this.wishId = in.readString();
        this.title = in.readString();
        this.progress = in.readInt();
        this.coverUrl = in.readString();
        this.imageUrl = in.readString();
        this.iconUrl = in.readString();
        this.needCount = in.readInt();
        this.status = in.readInt();
        this.wishType = in.readInt();
        this.description = in.readString();
        this.allowedUids = in.createStringArrayList();
    }

    /**
     * Required by the Parcelable contract; the framework uses it to rebuild single beans and
     * arrays of them.
     */
    public static final Parcelable.Creator<WishBean> CREATOR = new Parcelable.Creator<WishBean>() {
        @Override
        public WishBean createFromParcel(Parcel source) {
            return new WishBean(source);
        }

        @Override
        public WishBean[] newArray(int size) {
            return new WishBean[size];
        }
    };
}
