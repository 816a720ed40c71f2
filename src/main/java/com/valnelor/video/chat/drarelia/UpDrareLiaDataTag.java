/*
 * Holds one tag record of ten public fields and lets Android pass it between components as a
 * Parcelable.
 */
package com.valnelor.video.chat.drarelia;

import android.os.Parcel;
import android.os.Parcelable;

public  class UpDrareLiaDataTag implements Parcelable {
        public int tagId;
        public String tagName;
        public int tagType;

        public int tagCount;
        public int tagRank;
        public int tagScore;

        public String tagTitle;
        public String tagIcon;
        public String tagUrl;
        public String tagDesc;

        public UpDrareLiaDataTag() {}

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order and types here must match the Parcel constructor exactly. Reading a
            // string where an int was written would shift every later field.
            dest.writeInt(tagId);
            dest.writeString(tagName);
            dest.writeInt(tagType);
            dest.writeInt(tagCount);
            dest.writeInt(tagRank);
            dest.writeInt(tagScore);
            dest.writeString(tagTitle);
            dest.writeString(tagIcon);
            dest.writeString(tagUrl);
            dest.writeString(tagDesc);
        }


        /**
         * The framework uses this to rebuild single instances, and arrays of them, from a Parcel.
         */
        public static final Creator<UpDrareLiaDataTag> CREATOR = new Creator<UpDrareLiaDataTag>() {

            @Override
            public UpDrareLiaDataTag createFromParcel(Parcel source) {
                return new UpDrareLiaDataTag(source);
            }

            @Override
            public UpDrareLiaDataTag[] newArray(int size) {
                return new UpDrareLiaDataTag[size];
            }
        };

        /**
         * Reads in the same order writeToParcel wrote: ids and counters as ints, texts as strings
         * that may be null.
         */
        public UpDrareLiaDataTag(Parcel parcel) {
            tagId = parcel.readInt();
            tagName = parcel.readString();
            tagType = parcel.readInt();
            tagCount = parcel.readInt();
            tagRank = parcel.readInt();
            tagScore = parcel.readInt();
            tagTitle = parcel.readString();
            tagIcon = parcel.readString();
            tagUrl = parcel.readString();
            tagDesc = parcel.readString();
        }
    }
