/*
 * Bundles the invite list for a guide step with its header texts, cover and video id, as a
 * Parcelable. writeToParcel writes the fields and the Parcel constructor reads them back in the
 * same order, starting with the typed invite list, so any new field must take the same position in
 * both.
 */
package com.valnelor.video.chat.privatepaylive.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GuideInviteListBean implements Parcelable {

    public List<GuideInviteBean> invites;

    public String title;
    public String subtitle;
    public String buttonText;
    public String coverUrl;
    public String videoId;

    public GuideInviteListBean() {
    }

    public GuideInviteListBean(Parcel in) {
        // The list is read first because writeToParcel writes it first; a null list written out
        // reads back as null.
        this.invites = in.createTypedArrayList(GuideInviteBean.CREATOR);
        this.title = in.readString();
        this.subtitle = in.readString();
        this.buttonText = in.readString();
        this.coverUrl = in.readString();
        this.videoId = in.readString();
    }

    public static final Creator<GuideInviteListBean> CREATOR = new Creator<GuideInviteListBean>() {
        @Override
        public GuideInviteListBean createFromParcel(Parcel in) {
            return new GuideInviteListBean(in);
        }

        @Override
        public GuideInviteListBean[] newArray(int size) {
            return new GuideInviteListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.invites);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.buttonText);
        dest.writeString(this.coverUrl);
        dest.writeString(this.videoId);
    }
}
