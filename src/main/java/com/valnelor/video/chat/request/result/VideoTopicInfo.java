/*
 * Parcelable topic model whose equality depends on type, sourceId and subType. Its hash uses id,
 * then code, then identity. writeToParcel and the Parcel constructor move a fixed subset of fields
 * in the same order. subtitle, tags, iconUrl and label are not carried through a Parcel and come
 * back with their field defaults.
 */
package com.valnelor.video.chat.request.result;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoTopicInfo implements Parcelable {
    public int type;
    public String id;
    public String name;
    public String title;
    public String subtitle;
    public int count;
    public List<String> tags = new ArrayList<>();
    public int subType;
    public String code;
    public int sourceId;

    public String iconUrl;
    public String label;
    public boolean enabled;

    public VideoTopicInfo() {

    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof VideoTopicInfo) {
            VideoTopicInfo topic = (VideoTopicInfo) o;
            // When both types are 0, the two branches amount to equal sourceId and equal subType;
            // for example, sourceId 5 and subType 2 on both sides gives true.
            if (type == 0 && topic.type == 0) {
                if (sourceId == topic.sourceId && sourceId == 0) {
                    return subType == topic.subType;
                } else {
                    return sourceId == topic.sourceId && sourceId != 0 && subType == topic.subType;
                }
            }
            // If either type is nonzero, only type is compared, so two type-3 topics with
            // different ids are equal.
            return type == topic.type;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // id takes priority over code; the identity hash is used only when both are empty or null.
        if (!TextUtils.isEmpty(id)) {
            return id.hashCode();
        } else if (!TextUtils.isEmpty(code)) {
            return code.hashCode();
        } else {
            return super.hashCode();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeInt(count);
        dest.writeInt(subType);
        dest.writeString(code);
        dest.writeInt(sourceId);
        // The boolean is written as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(enabled ? 1 : 0);
    }

    public static final Creator<VideoTopicInfo> CREATOR = new Creator() {

        @Override
        public VideoTopicInfo createFromParcel(Parcel source) {
            return new VideoTopicInfo(source);
        }

        @Override
        public VideoTopicInfo[] newArray(int size) {
            return new VideoTopicInfo[size];
        }
    };

    /**
     * Mirrors writeToParcel field by field; change both together.
     */
    public VideoTopicInfo(Parcel in) {
        this.type = in.readInt();
        this.id = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.count = in.readInt();
        this.subType = in.readInt();
        this.code = in.readString();
        this.sourceId = in.readInt();
        enabled = in.readInt() == 1;
    }
}
