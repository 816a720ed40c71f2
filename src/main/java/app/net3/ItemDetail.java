/*
 * Carries one detailed item record through three formats: a debug string, JSON and Android
 * parcels. toJson and fromJson both look up their keys through TextHelper.combine. fromJson fills
 * missing numbers with 0 and missing strings with empty text. The Parcel constructor reads values
 * in exactly the order writeToParcel writes them, so the two must change together.
 */
package app.net3;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.codec.TextHelper;
import app.numfmt.ViewHelper;

public class ItemDetail implements Parcelable {

    /**
     * Delegates to the Parcel constructor; newArray only allocates an array of nulls.
     */
    public static final Creator<ItemDetail> CREATOR = new Creator<ItemDetail>() {
        @Override
        public ItemDetail createFromParcel(Parcel parcel) {
            return new ItemDetail(parcel);
        }

        @Override
        public ItemDetail[] newArray(int i) {
            return new ItemDetail[i];
        }
    };
    public String cover;
    public int count;
    public int score;
    public int rank;
    public int level;
    public int id;
    public String name;
    public String url;
    /**
     * Stored in parcels as int 1 or 0, and read back true only for 1.
     */
    public boolean visible;
    public int order;
    public String icon;
    public int color;
    public int size;
    public String title;
    public int weight;
    public int offset;
    public String tagList;
    public String note;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TextHelper.combine("", ""));
        ViewHelper.appendSeparated(sb, this.name, '\'', "", "");
        ViewHelper.appendSeparated(sb, this.title, '\'', "", "");
        ViewHelper.appendIntPair(sb, this.id, "", "");
        ViewHelper.appendIntPair(sb, this.level, "", "");
        ViewHelper.appendIntPair(sb, this.score, "", "");
        ViewHelper.appendIntPair(sb, this.rank, "", "");
        ViewHelper.appendIntPair(sb, this.count, "", "");
        ViewHelper.appendSeparated(sb, this.cover, '\'', "", "");
        ViewHelper.appendSeparated(sb, this.url, '\'', "", "");
        ViewHelper.appendSeparated(sb, this.tagList, '\'', "", "");
        ViewHelper.appendSeparated(sb, this.note, '\'', "", "");
        // From visible onward, most values are appended inline. Each is followed by a quote and a
        // TextHelper.combine piece before the next field.
        sb.append(this.visible);
        sb.append('\'');
        sb.append(TextHelper.combine("", ""));
        sb.append(this.order);
        sb.append('\'');
        sb.append(TextHelper.combine("", ""));
        ViewHelper.appendSeparated(sb, this.icon, '\'', "", "");
        sb.append(this.color);
        sb.append('\'');
        sb.append(TextHelper.combine("", ""));
        sb.append(this.size);
        sb.append('\'');
        sb.append(TextHelper.combine("", ""));
        sb.append(this.weight);
        sb.append('\'');
        sb.append(TextHelper.combine("", ""));
        sb.append(this.offset);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets every string field to empty text, so toString, toJson and parcels see "" rather than
     * null; numbers stay 0 and visible stays false.
     */
    public ItemDetail() {
        this.name = "";
        this.title = "";
        this.cover = "";
        this.url = "";
        this.tagList = "";
        this.note = "";
        this.icon = "";
    }

    /**
     * Puts all 18 fields into a fresh JSONObject under keys from TextHelper.combine and returns
     * its text; visible is stored as a JSON boolean.
     */
    public static String toJson(ItemDetail itemDetail) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(TextHelper.combine("", ""), itemDetail.name);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.title);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.id);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.level);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.score);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.rank);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.count);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.cover);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.url);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.tagList);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.note);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.visible);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.order);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.icon);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.color);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.size);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.weight);
            jSONObject.put(TextHelper.combine("", ""), itemDetail.offset);
        } catch (Exception e) {
            TextHelper.combine("", "");
            e.toString();
        }
        return jSONObject.toString();
    }

    /**
     * Only an unparsable string throws JSONException. Every field uses an opt lookup, so absent
     * keys yield 0 or empty text; e.g. {} gives an item with all ints 0 and all strings empty.
     */
    public static ItemDetail fromJson(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        ItemDetail itemDetail = new ItemDetail();
        String name = jSONObject.optString(TextHelper.combine("", ""));
        String title = jSONObject.optString(TextHelper.combine("", ""));
        int id = jSONObject.optInt(TextHelper.combine("", ""));
        int level = jSONObject.optInt(TextHelper.combine("", ""));
        int score = jSONObject.optInt(TextHelper.combine("", ""));
        int rank = jSONObject.optInt(TextHelper.combine("", ""));
        int count = jSONObject.optInt(TextHelper.combine("", ""));
        String cover = jSONObject.optString(TextHelper.combine("", ""));
        String url = jSONObject.optString(TextHelper.combine("", ""));
        String tagList = jSONObject.optString(TextHelper.combine("", ""));
        String note = jSONObject.optString(TextHelper.combine("", ""));
        // visible is true only when the value converts to the integer 1 through optInt. Any other
        // number, or a value that does not convert, gives false.
        boolean visible = jSONObject.optInt(TextHelper.combine("", ""), 0) == 1;
        int order = jSONObject.optInt(TextHelper.combine("", ""));
        String icon = jSONObject.optString(TextHelper.combine("", ""));
        int color = jSONObject.optInt(TextHelper.combine("", ""));
        int size = jSONObject.optInt(TextHelper.combine("", ""));
        int weight = jSONObject.optInt(TextHelper.combine("", ""));
        itemDetail.name = name;
        itemDetail.title = title;
        itemDetail.id = id;
        itemDetail.level = level;
        itemDetail.score = score;
        itemDetail.rank = rank;
        itemDetail.count = count;
        itemDetail.cover = cover;
        itemDetail.url = url;
        itemDetail.tagList = tagList;
        itemDetail.note = note;
        itemDetail.visible = visible;
        itemDetail.order = order;
        itemDetail.icon = icon;
        itemDetail.color = color;
        itemDetail.size = size;
        itemDetail.weight = weight;
        itemDetail.offset = jSONObject.optInt(TextHelper.combine("", ""));
        return itemDetail;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.title);
        parcel.writeInt(this.id);
        parcel.writeInt(this.level);
        parcel.writeInt(this.score);
        parcel.writeInt(this.rank);
        parcel.writeInt(this.count);
        parcel.writeString(this.cover);
        parcel.writeString(this.url);
        parcel.writeString(this.tagList);
        parcel.writeString(this.note);
        parcel.writeInt(this.visible ? 1 : 0);
        parcel.writeInt(this.order);
        parcel.writeString(this.icon);
        parcel.writeInt(this.color);
        parcel.writeInt(this.size);
        parcel.writeInt(this.weight);
    }

    public ItemDetail(Parcel parcel) {
        // Reads in writeToParcel's order; a mismatch would shift every later value into the wrong
        // field.
        this.name = parcel.readString();
        this.title = parcel.readString();
        this.id = parcel.readInt();
        this.level = parcel.readInt();
        this.score = parcel.readInt();
        this.rank = parcel.readInt();
        this.count = parcel.readInt();
        this.cover = parcel.readString();
        this.url = parcel.readString();
        this.tagList = parcel.readString();
        this.note = parcel.readString();
        this.visible = parcel.readInt() == 1;
        this.order = parcel.readInt();
        this.icon = parcel.readString();
        this.color = parcel.readInt();
        this.size = parcel.readInt();
        this.weight = parcel.readInt();
    }
}
