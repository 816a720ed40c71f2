/*
 * Holds one group tag, with an id, name, value and selected flag, and moves it through a Parcel or
 * builds it from JSON. The parcel constructor reads the four values in the order writeToParcel
 * writes them, with selected stored as one byte.
 */
package com.hl.letter.view.BO;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.strings.StringLookup;

public class GroupTagInfo implements Parcelable {
    public int tagId;
    public String tagName;
    public String tagValue;
    public boolean selected;

    public GroupTagInfo() {
    }

    public GroupTagInfo(Parcel in) {
        tagId = in.readInt();
        tagName = in.readString();
        tagValue = in.readString();
        selected = in.readByte() != 0;
    }

    public static final Creator<GroupTagInfo> CREATOR = new Creator<GroupTagInfo>() {
        @Override
        public GroupTagInfo createFromParcel(Parcel in) {
            return new GroupTagInfo(in);
        }

        @Override
        public GroupTagInfo[] newArray(int size) {
            return new GroupTagInfo[size];
        }
    };

    /**
     * Returns null for null json. A missing id becomes -1 and a missing name becomes an empty
     * string. tagValue stays null and selected stays false, whereas GroupDetailBo.fromJson parses
     * tags itself, reads tagValue and defaults a missing id to 0.
     */
    public static GroupTagInfo fromJson(JSONObject json) {
        GroupTagInfo tagInfo = null;
        if (json != null) {
            String idKey = StringLookup.decode("", "");
            String nameKey = StringLookup.decode("", "");
            tagInfo = new GroupTagInfo();
            tagInfo.tagId = json.optInt(idKey, -1);
            tagInfo.tagName = json.optString(nameKey, "");
        }
        return tagInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tagId);
        dest.writeString(tagName);
        dest.writeString(tagValue);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
