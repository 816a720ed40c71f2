/*
 * Holds a tag's name, value, type and label, and moves lists of tags through JSON text and Android
 * Parcels. toJsonString writes each tag as a JSON object with one key per field, and
 * fromJsonString reads the same four keys back with optString. Equality and hashCode both cover
 * all four fields, so equal tags hash alike. Parcel reading and writing use the same field order:
 * name, value, type, label.
 */
package app.home.adapter;

import app.codec.TextHelper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagItem implements Parcelable {

    /**
     * The four fields start as "" for a default-constructed tag.
     */
    public String name = "";
    public String value = "";
    public String type = "";
    public String label = "";

    public TagItem() {
    }

    /**
     * Must read in the same order writeToParcel writes: name, value, type, label.
     */
    public TagItem(Parcel in) {
        name = in.readString();
        value = in.readString();
        type = in.readString();
        label = in.readString();
    }

    public static String toJsonString(List<TagItem> tags) {
        // A null or empty list returns early, without building a JSON array.
        if(tags == null || tags.size() == 0) {
            return TextHelper.combine("", "");
        }

        int len = tags.size();
        JSONArray jsonArray = new JSONArray();
        for(int i = 0; i < len; i++) {
            TagItem tagItem = tags.get(i);
            JSONObject jsonObject = new JSONObject();
            // A JSONException on one tag only prints a stack trace and skips that tag; later tags
            // are still added.
            try {
                jsonObject.put(TextHelper.combine("", ""), tagItem.name);
                jsonObject.put(TextHelper.combine("", ""), tagItem.value);
                jsonObject.put(TextHelper.combine("", ""), tagItem.type);
                jsonObject.put(TextHelper.combine("", ""), tagItem.label);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    public static ArrayList<TagItem> fromJsonString(String json) {
        ArrayList<TagItem> tags = new ArrayList<>();
        // Null or empty text yields an empty list, not null.
        if(TextUtils.isEmpty(json)) {
            return tags;
        }

        try {
            JSONArray jsonArray = new JSONArray(json);
            for(int i = 0; i < jsonArray.length(); i++) {
                TagItem item = new TagItem();
                // optString returns "" for a missing key, so absent fields become empty strings
                // rather than null.
                JSONObject object = jsonArray.optJSONObject(i);
                item.name = object.optString(TextHelper.combine("", ""));
                item.value = object.optString(TextHelper.combine("", ""));
                item.type = object.optString(TextHelper.combine("", ""));
                item.label = object.optString(TextHelper.combine("", ""));
                tags.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON returns null and drops any tags already parsed. Callers must handle
            // null separately from an empty list.
            return null;
        }
        return tags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TagItem tagItem = (TagItem) o;
        // Objects.equals compares null-safely, so tags with null fields can still be equal.
        return Objects.equals(name, tagItem.name) &&
                Objects.equals(value, tagItem.value) &&
                Objects.equals(type, tagItem.type) &&
                Objects.equals(label, tagItem.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value, type, label);
    }

    /**
     * Parcelable requires this CREATOR to rebuild tags and arrays of tags from a Parcel.
     */
    public static final Creator<TagItem> CREATOR = new Creator<TagItem>() {
        @Override
        public TagItem createFromParcel(Parcel in) {
            return new TagItem(in);
        }

        @Override
        public TagItem[] newArray(int size) {
            return new TagItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor.
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(type);
        dest.writeString(label);
    }
}
