/*
 * Holds a share entry with level, name, url, icon and description, and converts it to and from
 * JSON and Parcel. The JSON constructor and toJson use matching key calls. writeToParcel and the
 * Parcel constructor must keep the same field order, the int first and then four strings.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import app.codec.TextHelper;
import app.numfmt.ViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareItem implements Parcelable {
    public String description;
    public int version;
    public int level;
    public String url;
    public String name;
    public String icon;

    public ShareItem() {

    }

    public ShareItem(JSONObject json) {
        // A null object leaves Java defaults, level 0 and null strings, while a present object
        // with a missing key gives level 1 or an empty string.
        if (json == null) {
            return;
        }

        this.level = json.optInt(TextHelper.combine("", ""), 1);
        this.name = json.optString(TextHelper.combine("", ""), "");
        this.url = json.optString(TextHelper.combine("", ""), "");
        this.icon = json.optString(TextHelper.combine("", ""), "");
        this.description = json.optString(TextHelper.combine("", ""), "");
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put(TextHelper.combine("", ""), level);
            json.put(TextHelper.combine("", ""), url);
            json.put(TextHelper.combine("", ""), name);
            json.put(TextHelper.combine("", ""), icon);
            json.put(TextHelper.combine("", ""), description);
        } catch (JSONException e) {
            // If a put fails, the trace is printed and the object is returned with the fields put
            // so far.
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(TextHelper.combine("", ""));
        ViewHelper.appendIntPair(result, level, "", "");
        ViewHelper.appendSeparated(result, name, '\'', "", "");
        ViewHelper.appendSeparated(result, url, '\'', "", "");
        ViewHelper.appendSeparated(result, icon, '\'', "", "");
        return androidx.appcompat.widget.c_2.n(result, version, '}');
    }

    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor: level, name, url, icon, description.
        dest.writeInt(this.level);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.icon);
        dest.writeString(this.description);
    }

    public ShareItem(Parcel in) {
        this.level = in.readInt();
        this.name = in.readString();
        this.url = in.readString();
        this.icon = in.readString();
        this.description = in.readString();
    }

    /**
     * Lets Android rebuild single items and arrays of them from a Parcel.
     */
    public static final Creator<ShareItem> CREATOR = new Creator() {
        public Object createFromParcel(Parcel source) {
            return new ShareItem(source);
        }

        public Object[] newArray(int size) {
            return new ShareItem[size];
        }
    };
}
