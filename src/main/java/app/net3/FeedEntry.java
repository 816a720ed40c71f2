/*
 * Wraps a parsed RoomInfo with per-entry state and flag values, built either from JSON through
 * parse or from a Parcel. parse first builds the RoomInfo, then attaches a badge style to it, then
 * reads state and flag. Equality and hashing go by the RoomInfo alone. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them; name, kind, enabled and desc are
 * not in the parcel and come back as defaults.
 */
package app.net3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class FeedEntry implements Parcelable {

    public static final Creator<FeedEntry> CREATOR = new Creator<FeedEntry>() {
        @Override
        public FeedEntry createFromParcel(Parcel parcel) {
            return new FeedEntry(parcel);
        }

        @Override
        public FeedEntry[] newArray(int i) {
            return new FeedEntry[i];
        }
    };
    public int rank;
    public String name;
    public int itemCount;
    public int mode;
    public int kind;
    public RoomInfo info;
    public boolean enabled;
    public int level;
    public List<String> labels;
    public int flag;
    public int index;
    public int state;
    public String desc;
    public long timestamp;

    public FeedEntry(Parcel parcel) {
        this.info = parcel.readParcelable(RoomInfo.class.getClassLoader());
        this.state = parcel.readInt();
        this.itemCount = parcel.readInt();
        this.index = parcel.readInt();
        this.level = parcel.readInt();
        this.timestamp = parcel.readLong();
        this.mode = parcel.readInt();
        this.flag = parcel.readInt();
        this.labels = parcel.createStringArrayList();
        this.rank = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FeedEntry() {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FeedEntry) {
            RoomInfo roomInfo = ((FeedEntry) obj).info;
            RoomInfo roomInfo2 = this.info;
            if (!(roomInfo == null || roomInfo2 == null)) {
                return roomInfo.equals(roomInfo2);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        RoomInfo roomInfo = this.info;
        // Matches equals by hashing the RoomInfo; without one it falls back to identity hashing.
        return roomInfo != null ? roomInfo.hashCode() : super.hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.info, i);
        parcel.writeInt(this.state);
        parcel.writeInt(this.itemCount);
        parcel.writeInt(this.index);
        parcel.writeInt(this.level);
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.mode);
        parcel.writeInt(this.flag);
        parcel.writeStringList(this.labels);
        parcel.writeInt(this.rank);
    }

    public static FeedEntry parse(JSONObject obj) {
        RoomInfo roomInfo = RoomInfo.parseRoomObject(obj, -1);
        BadgeStyle badgeStyle = BadgeStyle.parse(obj.optJSONObject(StringDecoder.decode("", "")));
        // The badge style is attached before the null check. A missing badgeInfo payload is
        // created first, so meta always has a holder.
        if (roomInfo != null) {
            RequestManager.Payload payload = roomInfo.badgeInfo;
            if (payload == null) {
                payload = new RequestManager.Payload();
                roomInfo.badgeInfo = payload;
            }
            payload.meta = badgeStyle;
        }
        if (roomInfo == null) {
            return null;
        }
        FeedEntry feedEntry = new FeedEntry();
        feedEntry.info = roomInfo;
        try {
            boolean flagSet = true;
            // getInt throws when the key is missing or not numeric, which lands in the catch with
            // state -1 and flag left at 0.
            feedEntry.state = obj.getInt(StringDecoder.decode("", ""));
            if (obj.optInt(StringDecoder.decode("", "")) != 1) {
                flagSet = false;
            }
            // optInt yields 0 for an absent key, so only an explicit 1 gives flag 1; anything
            // else, e.g. 0 or 3, gives flag 2.
            feedEntry.flag = flagSet ? 1 : 2;
            int state = feedEntry.state;
            // Only 0 and 1 are valid states
            if (!(state == 0 || state == 1)) {
                feedEntry.state = -1;
            }
        } catch (JSONException e) {
            feedEntry.state = -1;
            e.printStackTrace();
        }
        return feedEntry;
    }
}
