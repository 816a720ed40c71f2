/*
 * Holds one tag's name, text, id, link and selection flag, and lets Android pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order (name, tagId, text, url, then selected). CREATOR is what the platform calls to
 * rebuild single instances and arrays.
 */
package com.hl.user.hostTag.model;

import app.codec.TextHelper;

import android.os.Parcel;
import android.os.Parcelable;

public class TagModel implements Parcelable {
    public String name;
    public String text;
    public String tagId;
    public String url;

    public boolean selected;


    public TagModel() {

    }

    public String getText() {

        // String concatenation turns a null text into the characters "null" after the prefix
        // instead of throwing.
        return TextHelper.combine("", "") + text;
    }


    public String getLabel() {
        return TextHelper.combine("", "") + text;
    }

    public String getUrl() {
        return TextHelper.combine("", "") + url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.tagId);
        dest.writeString(this.text);
        dest.writeString(this.url);
        // selected is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }

    public TagModel(Parcel in) {
        this.name = in.readString();
        this.tagId = in.readString();
        this.text = in.readString();
        this.url = in.readString();
        // Any nonzero byte reads back as true.
        this.selected = in.readByte() != 0;
    }

    public static final Creator<TagModel> CREATOR = new Creator<TagModel>() {
        @Override
        public TagModel createFromParcel(Parcel source) {
            return new TagModel(source);
        }

        @Override
        public TagModel[] newArray(int size) {
            return new TagModel[size];
        }
    };
}
