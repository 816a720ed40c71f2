/*
 * Holds one content entry and moves it across Android parcels. The CREATOR rebuilds an item by
 * reading fields in exactly the order writeToParcel writes them, so any new field must go in at
 * the same position in both. Writing goes through getTitle. An item whose title is null or empty
 * therefore arrives on the other side carrying the default title instead.
 */
package app.net3;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ContentItem implements Parcelable {

    public static final Creator<ContentItem> CREATOR = new Creator<ContentItem>() {
        @Override
        public ContentItem createFromParcel(Parcel parcel) {
            ContentItem item = new ContentItem();
            item.title = parcel.readString();
            item.url = parcel.readString();
            item.timestamp = parcel.readLong(); item.type = parcel.readInt();
            item.count = parcel.readInt();
            item.author = parcel.readString();
            item.avatar = parcel.readString();
            item.status = parcel.readInt();
            item.summary = parcel.readString();
            item.tags = parcel.createStringArrayList();
            item.extra = parcel.readString();
            return item;
        }

        @Override
        public ContentItem[] newArray(int i) {
            return new ContentItem[i];
        }
    };
    public long timestamp;
    public int status;
    public String extra;
    public int count;
    public int type;
    public String summary;
    public List<String> tags;
    public String title;
    public String author;
    public String avatar;
    public String url;

    /**
     * Starts title and url as empty strings and tags as an empty list; the other strings stay null
     * and the numbers stay 0.
     */
    public ContentItem() {
        this.title = "";
        this.url = "";
        this.type = 0;
        this.tags = new ArrayList<>();
    }

    public String getTitle() {
        // Falls back to the default title from UserManager.instance when title is null or empty,
        // e.g. a title of "" returns that default.
        return !TextUtils.isEmpty(this.title) ? this.title : UserManager.instance.getDefaultTitle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getTitle());
        parcel.writeString(this.url);
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.type);
        parcel.writeInt(this.count);
        parcel.writeString(this.author);
        parcel.writeString(this.avatar);
        parcel.writeInt(this.status);
        parcel.writeString(this.summary);
        // A null tags list is replaced by a new empty list and stored back on the item. Writing
        // therefore also repairs the field, and the reader always gets a list.
        List<String> list = this.tags;
        if (list == null) {
            list = new ArrayList<>();
            this.tags = list;
        }
        parcel.writeStringList(list);
        parcel.writeString(this.extra);
    }
}
