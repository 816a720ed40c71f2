/*
 * Stand-in for the instant-messaging SDK's "@" mention record of a group message: whom it
 * mentions (everyone, or a list of user ids) and the text shown for it. A plain Parcelable
 * value holder, no server here.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

public class MentionedInfo implements Parcelable {

    public enum MentionedType {
        ALL,
        PART
    }

    private MentionedType type;
    private List<String> mentionedUserIdList;
    private String mentionedContent;

    public MentionedInfo(MentionedType type, List<String> mentionedUserIdList, String mentionedContent) {
        this.type = type;
        this.mentionedUserIdList = mentionedUserIdList;
        this.mentionedContent = mentionedContent;
    }

    protected MentionedInfo(Parcel in) {
        Integer ordinal = ParcelUtils.readIntFromParcel(in);
        type = ordinal == null ? null : MentionedType.values()[ordinal];
        mentionedUserIdList = ParcelUtils.readListFromParcel(in, String.class);
        mentionedContent = ParcelUtils.readFromParcel(in);
    }

    public MentionedType getType() {
        return type;
    }

    public void setType(MentionedType type) {
        this.type = type;
    }

    public List<String> getMentionedUserIdList() {
        return mentionedUserIdList;
    }

    public void setMentionedUserIdList(List<String> mentionedUserIdList) {
        this.mentionedUserIdList = mentionedUserIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }

    public void setMentionedContent(String mentionedContent) {
        this.mentionedContent = mentionedContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, type == null ? null : type.ordinal());
        ParcelUtils.writeListToParcel(dest, mentionedUserIdList == null ? null : new ArrayList<>(mentionedUserIdList));
        ParcelUtils.writeToParcel(dest, mentionedContent);
    }

    public static final Creator<MentionedInfo> CREATOR = new Creator<MentionedInfo>() {
        @Override
        public MentionedInfo createFromParcel(Parcel source) {
            return new MentionedInfo(source);
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };
}
