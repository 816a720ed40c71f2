/*
 * Pairs a video's local file path with its uploaded remote URL and passes both through a Parcel,
 * localPath first and then remoteUrl in both directions. GuideVideoFragment plays remoteUrl when
 * it is non-empty and falls back to localPath otherwise.
 */
package com.valnelor.video.chat.privatepaylive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideVideoBean implements Parcelable {

    public String localPath;

    public String remoteUrl;

    /**
     * Either value may be null; no check is made here.
     */
    public GuideVideoBean(String localPath, String remoteUrl) {
        this.localPath = localPath;
        this.remoteUrl = remoteUrl;
    }

    public GuideVideoBean(Parcel in) {
        this.localPath = in.readString();
        this.remoteUrl = in.readString();
    }

    public static final Creator<GuideVideoBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new GuideVideoBean(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new GuideVideoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localPath);
        dest.writeString(this.remoteUrl);
    }
}
