/*
 * Holds an apollo task message with a text, a button label and a callback. writeToParcel writes
 * content and then button, and the Parcel constructor used by CREATOR reads them in the same
 * order, so the two must change together. The callback is not parcelled. Both probability methods
 * return 0 for any send count.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 聊天室apollo消息
 */

public class ApolloTaskMsgContent extends BaseContent {

    private String content;

    private String button;

    /**
     * Typed with ApolloTaskCall, which declares no methods, and set only through setCall.
     */
    private ApolloTaskCall call;

    public ApolloTaskMsgContent() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ApolloTaskCall getCall() {
        return call;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setCall(ApolloTaskCall call) {
        this.call = call;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.button);
    }

    public ApolloTaskMsgContent(Parcel in) {
        this.content = in.readString();
        this.button = in.readString();
    }

    @Override
    public double probabilityOfSend(int sendCount) {
        return 0;
    }

    @Override
    public double probabilityOfShow(int sendCount) {
        return 0;
    }

    public static final Parcelable.Creator<ApolloTaskMsgContent> CREATOR = new Parcelable.Creator<ApolloTaskMsgContent>() {
        @Override
        public ApolloTaskMsgContent createFromParcel(Parcel source) {
            return new ApolloTaskMsgContent(source);
        }

        @Override
        public ApolloTaskMsgContent[] newArray(int size) {
            return new ApolloTaskMsgContent[size];
        }
    };

    public interface ApolloTaskCall {

    }
}
