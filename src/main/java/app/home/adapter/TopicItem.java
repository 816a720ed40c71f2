/*
 * Parcelable holder for a topic's name, id and index. Each constructor sets a subset of these, and
 * unset fields stay null or 0. The Parcel constructor and writeToParcel use the same order: name,
 * id, index.
 */
package app.home.adapter;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicItem implements Parcelable {
    public String name;
    public String id;
    public int index;

    public TopicItem() {
    }

    public TopicItem(String name) {
        this.name = name;
    }

    public TopicItem(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /**
     * Takes the id first and the name second, the reverse of the three-argument constructor.
     */
    public TopicItem(String id, String name) {
        this.name = name;
        this.id = id;
    }

    /**
     * Takes the name first, then id, then index.
     */
    public TopicItem(String name, String id, int index) {
        this.id = id;
        this.name = name;
        this.index = index;
    }

    /**
     * Must read in the same order writeToParcel writes.
     */
    public TopicItem(Parcel in) {
        name = in.readString();
        id = in.readString();
        index = in.readInt();
    }

    public static final Creator<TopicItem> CREATOR = new Creator<TopicItem>() {
        @Override
        public TopicItem createFromParcel(Parcel in) {
            return new TopicItem(in);
        }

        @Override
        public TopicItem[] newArray(int size) {
            return new TopicItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as name, id, index, matching the Parcel constructor.
        dest.writeString(name);
        dest.writeString(id);
        dest.writeInt(index);
    }
}
