/*
 * Carries one item as key, name, URL, description, size, depth, count, tag, order and flags. It is
 * built from JSON, reduced to a small JSON string, and passed through a Parcel. Identity is the
 * key alone: equals and hashCode ignore every other field, so two instances with the same key
 * count as one in sets and maps. writeToParcel and the Parcel constructor must keep the same field
 * order and encodings.
 */
package live.feed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

import app.strings.StringLookup;

public class ItemInfo implements Parcelable {
    /**
     * Sentinel that hasDescription compares against.
     */
    public static final String EMPTY_VALUE = StringLookup.lookup("","");
    public String extraData = "";
    public boolean enabled;
    public static final Creator<ItemInfo> CREATOR = new Creator<ItemInfo>() {
        public ItemInfo createFromParcel(Parcel in) {
            return new ItemInfo(in);
        }

        public ItemInfo[] newArray(int size) {
            return new ItemInfo[size];
        }
    };
    public String key;
    public int sortOrder = 0;
    public String name;
    public String url;
    public int depth;
    public int width;
    /**
     * 描述
     */
    public String description;

    public String tag;

    public int count;

    public int height;

    public boolean selected = false;

    /**
     * Requires a non-null description. The one- and three-argument constructors leave it null.
     */
    public boolean hasDescription() {
        return !description.equals(EMPTY_VALUE);
    }

    /**
     * Returns null for null input. Missing fields take the optString and optInt defaults.
     */
    public static ItemInfo fromJson(JSONObject object) {
        if (object == null) return null;
        String name = object.optString("");
        String unlockTips = object.optString(StringLookup.lookup("",""));
        String url = object.optString(StringLookup.lookup("",""));
        String bgUrl = object.optString("");
        int width = object.optInt("");
        int height = object.optInt("");
        int depth = object.optInt("");
        int consumeAmount = object.optInt("",0);
        // Only the exact value 1 counts as enabled.
        boolean enabled = object.optInt(StringLookup.lookup("",""),0) == 1;
        String tag = object.optString("");
        int sortOrder = object.optInt("",0);
        // Arguments are positional: the values read as name, unlockTips, url and bgUrl become key,
        // name, url and description.
        ItemInfo skin = new ItemInfo(name,unlockTips,url,bgUrl,width,depth,sortOrder);

        skin.height = height;
        skin.count = consumeAmount;
        skin.tag =tag;
        skin.enabled = enabled;
        return skin;
    }

    /**
     * Keeps only name and url. It returns an empty string for null input or when JSONObject.put
     * throws.
     */
    public static String toJson(ItemInfo skin) {
        if (skin == null) return "";
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringLookup.lookup("",""),skin.name);
            obj.put(StringLookup.lookup("",""),skin.url);
            return obj.toString();
        } catch (Exception ex){
            ex.printStackTrace();
            return "";
        }
    }
    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof ItemInfo))
            return false;
        ItemInfo info = (ItemInfo)obj;
        // TextUtils.equals treats two null keys as equal.
        return TextUtils.equals(info.key,key);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null key hashes to 0, the same as any other null-key instance.
        if(key != null) {
            return key.hashCode();
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor exactly, or reading shifts every
        // later field.
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(depth);
        dest.writeInt(count);
        dest.writeString(tag);
        dest.writeInt(sortOrder);
        // selected goes out as a byte and enabled as an int, and the constructor reads them back
        // with readByte and readInt.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(extraData);
        dest.writeInt(enabled ? 1 : 0);
    }

    public ItemInfo(String key) {
        this.key = key;
    }


    public ItemInfo(String key, String name, String url) {
        this.key = key;
        this.name = name;
        this.url = url;
    }

    public ItemInfo(String key, String name, String url, String description, int width, int depth) {
        this.key = key;
        this.name = name;
        this.url = url;
        this.description = description;
        this.width = width;
        this.depth = depth;
    }

    public ItemInfo(String key, String name, String url, String description, int width, int depth, int sortOrder) {
        this.key = key;
        this.name = name;
        this.url = url;
        this.description = description;
        this.width = width;
        this.depth = depth;
        this.sortOrder = sortOrder;
    }

    public ItemInfo(Parcel in) {
        key = in.readString();
        name = in.readString();
        url = in.readString();
        description = in.readString();
        width = in.readInt();
        height = in.readInt();
        depth = in.readInt();
        count = in.readInt();
        tag = in.readString();
        sortOrder = in.readInt();
        selected = in.readByte() != 0;
        extraData = in.readString();
        enabled = in.readInt() == 1;
    }
}
