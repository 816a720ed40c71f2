/*
 * Chat message content holding a text, a button label and call info. As a BadgeProvider it reports
 * a show and send probability of 0 for every format. Only content and button go through the
 * parcel, and they are written and read in the same order.
 */
package com.valnelor.video.chat.privatepaylive.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import chat.badge.BadgeProvider;

public class PrivatePayLiveUpLiveMsgContent extends BaseContent implements BadgeProvider {
    private String content;
    private String button;
    private CallInfo call;

    @Override
    public double probabilityOfShow(int format) {
        return 0;
    }

    @Override
    public double probabilityOfSend(int format) {
        return 0;
    }

    public PrivatePayLiveUpLiveMsgContent() {

    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public CallInfo getCall() {
        return call;
    }

    public void setCall(CallInfo call) {
        this.call = call;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The field order here must match the Parcel constructor. A new field has to be written here
     * and read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(button);
    }

    public PrivatePayLiveUpLiveMsgContent(Parcel in) {
        this.content = in.readString();
        this.button = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor. newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<PrivatePayLiveUpLiveMsgContent> CREATOR = new Parcelable.Creator<PrivatePayLiveUpLiveMsgContent>() {
        public PrivatePayLiveUpLiveMsgContent createFromParcel(Parcel source) {
            return new PrivatePayLiveUpLiveMsgContent(source);
        }

        public PrivatePayLiveUpLiveMsgContent[] newArray(int size) {
            return new PrivatePayLiveUpLiveMsgContent[size];
        }
    };

    public interface CallInfo {

    }
}
