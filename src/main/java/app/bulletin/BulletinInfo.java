/*
 * Holds one bulletin's state and converts it three ways: JSON for storage and room messages, a
 * Parcel for passing between components, and a field-by-field clone. The parse methods never
 * throw: an empty or malformed string yields the defaults set by the field initializers. toJson
 * writes the template as a nested object and the operation as its ordinal, which parse maps back
 * with a range check. The Parcel constructor must read in exactly the order writeToParcel writes:
 * five template strings, the text, x, y, the operation ordinal, then the picture url.
 */
package app.bulletin;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * A bulletin that a host puts on the live room: the chosen template ({@link #res}), the host's text on it, where the
 * bulletin stands on the room's canvas ({@link #x}, {@link #y}), the operation (added or deleted) and the picture
 * shown with it ({@link #avatar}). The presenter keeps it in the preferences and the room message carries it, both
 * as {@link #toJson()} / {@link #parse(String)}.
 */
public class BulletinInfo implements Parcelable, Cloneable {

    /** What the host did with the bulletin. */
    public enum BulletinOps {
        ADD, DEL
    }

    /** A bulletin template of the server's list (BulletinFetchRequest): its id, title, picture and text. */
    public static class BulletinRes {
        public String id = "";
        public String title = "";
        public String imageUrl = "";
        public String text = "";
        /** The text the host last wrote on this template. */
        public String value = "";

        /**
         * An empty or unparsable string returns a template whose fields keep their empty-string
         * defaults, and optString leaves an empty string for a missing key.
         */
        public static BulletinRes parse(String json) {
            BulletinRes res = new BulletinRes();
            if (TextUtils.isEmpty(json)) {
                return res;
            }
            try {
                JSONObject obj = new JSONObject(json);
                res.id = obj.optString(StringDecoder.decode("", ""));
                res.title = obj.optString(StringDecoder.decode("", ""));
                res.imageUrl = obj.optString(StringDecoder.decode("", ""));
                res.text = obj.optString(StringDecoder.decode("", ""));
                res.value = obj.optString(StringDecoder.decode("", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return res;
        }

        /**
         * The JSONException is left to the caller; toJson catches it, so one failed put still
         * yields a string.
         */
        public JSONObject toJsonObject() throws JSONException {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode("", ""), id);
            obj.put(StringDecoder.decode("", ""), title);
            obj.put(StringDecoder.decode("", ""), imageUrl);
            obj.put(StringDecoder.decode("", ""), text);
            obj.put(StringDecoder.decode("", ""), value);
            return obj;
        }
    }

    /** The picture shown with the bulletin's text. */
    public static class Avatar {
        public String url = "";
    }

    /**
     * parse replaces this object only when the JSON carries a template object; otherwise the empty
     * default stays.
     */
    public BulletinRes res = new BulletinRes();
    public String text = "";
    public int x;
    public int y;
    public BulletinOps ops = BulletinOps.ADD;
    public Avatar avatar = new Avatar();

    public BulletinInfo() {
    }

    public BulletinInfo(Parcel in) {
        res.id = in.readString();
        res.title = in.readString();
        res.imageUrl = in.readString();
        res.text = in.readString();
        res.value = in.readString();
        text = in.readString();
        x = in.readInt();
        y = in.readInt();
        // The ordinal must match the one writeToParcel wrote; for example, DEL written as 1 reads
        // back as values()[1], which is DEL.
        ops = BulletinOps.values()[in.readInt()];
        avatar.url = in.readString();
    }

    /** Keeps the picture in step with the chosen template, after the template or the position changed. */
    public void update() {
        // Copies the template's imageUrl into the picture. BulletinCanvas calls this after a drag,
        // so the stored picture always follows the chosen template.
        if (res != null) {
            avatar.url = res.imageUrl;
        }
    }

    /** A bulletin with a template and a text. */
    public boolean isValid() {
        // Both the template id and the host's text must be non-empty; the position and the
        // operation play no part.
        return res != null && !TextUtils.isEmpty(res.id) && !TextUtils.isEmpty(text);
    }

    public static BulletinInfo parse(String json) {
        BulletinInfo info = new BulletinInfo();
        if (TextUtils.isEmpty(json)) {
            return info;
        }
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject resObj = obj.optJSONObject(StringDecoder.decode("", ""));
            if (resObj != null) {
                // Reparsing through toString sends the nested object through BulletinRes.parse, so
                // its missing keys get the same defaults.
                info.res = BulletinRes.parse(resObj.toString());
            }
            info.text = obj.optString(StringDecoder.decode("", ""));
            info.x = obj.optInt(StringDecoder.decode("", ""));
            info.y = obj.optInt(StringDecoder.decode("", ""));
            int op = obj.optInt(StringDecoder.decode("", ""));
            // For example, op 1 gives DEL. A missing key gives optInt's 0, which is ADD. Values
            // such as 5 or -1 also fall back to ADD instead of indexing out of range.
            info.ops = op >= 0 && op < BulletinOps.values().length ? BulletinOps.values()[op] : BulletinOps.ADD;
            info.avatar.url = obj.optString(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            // With no template, an empty object is written; parse then reads it back as a template
            // whose fields are empty strings.
            obj.put(StringDecoder.decode("", ""), res != null ? res.toJsonObject() : new JSONObject());
            obj.put(StringDecoder.decode("", ""), text);
            obj.put(StringDecoder.decode("", ""), x);
            obj.put(StringDecoder.decode("", ""), y);
            obj.put(StringDecoder.decode("", ""), ops.ordinal());
            obj.put(StringDecoder.decode("", ""), avatar.url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public BulletinInfo clone() {
        // Strings are copied into the fresh res and avatar that the constructor made, so setting
        // fields on the copy leaves this bulletin unchanged. A null res leaves the copy with an
        // empty template.
        BulletinInfo copy = new BulletinInfo();
        if (res != null) {
            copy.res.id = res.id;
            copy.res.title = res.title;
            copy.res.imageUrl = res.imageUrl;
            copy.res.text = res.text;
            copy.res.value = res.value;
        }
        copy.text = text;
        copy.x = x;
        copy.y = y;
        copy.ops = ops;
        copy.avatar.url = avatar.url;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BulletinInfo)) {
            return false;
        }
        BulletinInfo other = (BulletinInfo) o;
        String id = res != null ? res.id : null;
        String otherId = other.res != null ? other.res.id : null;
        // The template's title, picture, text and value and the avatar are left out, so bulletins
        // that differ only there are equal. hashCode hashes the same five fields to stay
        // consistent with this.
        return TextUtils.equals(id, otherId) && TextUtils.equals(text, other.text) && x == other.x && y == other.y
                && ops == other.ops;
    }

    @Override
    public int hashCode() {
        String id = res != null ? res.id : null;
        return java.util.Objects.hash(id, text, x, y, ops);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(res.id);
        dest.writeString(res.title);
        dest.writeString(res.imageUrl);
        dest.writeString(res.text);
        dest.writeString(res.value);
        dest.writeString(text);
        dest.writeInt(x);
        dest.writeInt(y);
        // The operation is written as its ordinal; the Parcel constructor turns it back through
        // values().
        dest.writeInt(ops.ordinal());
        dest.writeString(avatar.url);
    }

    public static final Creator<BulletinInfo> CREATOR = new Creator<BulletinInfo>() {
        @Override
        public BulletinInfo createFromParcel(Parcel in) {
            return new BulletinInfo(in);
        }

        @Override
        public BulletinInfo[] newArray(int size) {
            return new BulletinInfo[size];
        }
    };
}
