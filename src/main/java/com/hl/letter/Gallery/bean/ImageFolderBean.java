/*
 * A Parcelable value object for a gallery folder or item, holding identifiers, cover path and URI,
 * timestamps, counts and a selection flag in public fields that callers set directly.
 * writeToParcel and the Parcel constructor must handle fields in the same order, because CREATOR
 * rebuilds instances through that constructor. equals counts two beans as equal when both have a
 * cover URI with the same string form, and otherwise falls back to reference identity. compareTo
 * sorts by lastModified with the newest first.
 */
package com.hl.letter.Gallery.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.appcompat.widget.c_2;

import util.strings.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

public class ImageFolderBean implements Parcelable, Comparable {

    public String folderId;
    public String folderName;
    public String coverPath;
    public String bucketName;
    public long createdTime;
    public long modifiedTime;
    public long lastModified;
    /**
     * Starts at 0 unless a caller sets it, and it travels through the parcel as a plain int.
     */
    public int type = 0;
    public String folderPath;
    public int imageCount;
    public int position;
    public Uri coverUri;
    public int mediaType;
    public boolean selected;
    public String width;
    public String height;


    @Override
    public boolean equals(Object obj) {
        // Same reference returns true at once, before the cast and the URI comparison.
        if (this == obj) {
            return true;
        }
        // The classes must match exactly, so an instance of a subclass never equals an instance of
        // this class.
        if (obj == null || getClass() != obj.getClass() ) {
            return false;
        }
        ImageFolderBean folderItem = (ImageFolderBean) obj;
        // Both URIs must be non-null. If either is missing, the cover comparison is skipped and
        // only the identity fallback below is left.
        if (folderItem.coverUri != null && coverUri != null) {

            if (TextUtils.equals(coverUri.toString(), folderItem.coverUri.toString())) {
                return true;
            }

        }

        // Object.equals is identity, so two distinct beans with identical fields but no matching
        // cover URI are not equal.
        return super.equals(obj);

    }

    @Override
    public int compareTo(Object o) {
        ImageFolderBean item = (ImageFolderBean) o;
        // The other item's time minus this one's gives newest first. With this=100 and other=200
        // the result is 100, which is positive, so this bean sorts after the newer one.
        return (int) (item.lastModified - lastModified);
    }

    @Override
    public String toString() {
        return c_2.r(new StringBuilder()
                .append(StringDecoder.decode("", "")).append(folderId).append('\'')
                .append(StringDecoder.decode("", "")).append(folderName).append('\'')
                .append(StringDecoder.decode("", "")).append(coverPath).append('\'')
                .append(StringDecoder.decode("", "")).append(bucketName).append('\'')
                .append(StringDecoder.decode("", "")).append(createdTime)
                .append(StringDecoder.decode("", "")).append(modifiedTime)
                .append(StringDecoder.decode("", "")).append(lastModified)
                .append(StringDecoder.decode("", "")).append(type)
                .append(StringDecoder.decode("", "")).append(folderPath).append('\'')
                .append(StringDecoder.decode("", "")).append(imageCount)
                .append(StringDecoder.decode("", "")).append(position).append(StringDecoder.decode("", ""))
                .append(coverUri).append(StringDecoder.decode("", "")).append(mediaType)
                .append(StringDecoder.decode("", "")), selected, '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.folderId);
        dest.writeString(this.folderName);
        dest.writeString(this.coverPath);
        dest.writeString(this.bucketName);
        dest.writeLong(this.createdTime);
        dest.writeLong(this.modifiedTime);
        dest.writeLong(this.lastModified);
        dest.writeInt(this.type);
        dest.writeString(this.folderPath);
        dest.writeInt(this.imageCount);
        dest.writeInt(this.position);
        // writeParcelable records the Uri's class along with its data, and a null coverUri is
        // written as null and read back as null.
        dest.writeParcelable(this.coverUri, flags);
        dest.writeInt(this.mediaType);
        // The boolean goes out as a byte of 1 or 0, and the constructor turns it back with != 0.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public ImageFolderBean() {
        new AtomicBoolean(false);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, and every field after a mismatched step
     * would come back shifted.
     */
    public ImageFolderBean(Parcel in) {
        new AtomicBoolean(false);
        this.folderId = in.readString();
        this.folderName = in.readString();
        this.coverPath = in.readString();
        this.bucketName = in.readString();
        this.createdTime = in.readLong();
        this.modifiedTime = in.readLong();
        this.lastModified = in.readLong();
        this.type = in.readInt();
        this.folderPath = in.readString();
        this.imageCount = in.readInt();
        this.position = in.readInt();
        // Uri's class loader is passed so the Uri written at writeParcelable can be recreated.
        this.coverUri = in.readParcelable(Uri.class.getClassLoader());
        this.mediaType = in.readInt();
        this.selected = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to unparcel beans and to size arrays of them.
     */
    public static final Parcelable.Creator<ImageFolderBean> CREATOR = new Parcelable.Creator<ImageFolderBean>() {
        @Override
        public ImageFolderBean createFromParcel(Parcel source) {
            return new ImageFolderBean(source);
        }

        @Override
        public ImageFolderBean[] newArray(int size) {
            return new ImageFolderBean[size];
        }
    };
}
