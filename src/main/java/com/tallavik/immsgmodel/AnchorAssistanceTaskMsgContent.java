/*
 * Holds an anchor assistant task message made of an uplive flag, a text and a timer callback. Only
 * the flag and the text cross the Parcel, written as a byte and then a string and read back in
 * that order by the Parcel constructor that CREATOR uses. The callback is not written, so a
 * recreated instance has a null call. Both probability methods return 0 for every send count.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import app.msgtag.ProbabilityModel;

/**
 * 聊天室主播小助手消息
 */

public class AnchorAssistanceTaskMsgContent extends BaseContent implements ProbabilityModel {

    private boolean isUplive;

    private String content;

    /**
     * Callback the holder can use to stop a timer; it is set through setCall and kept in memory
     * only.
     */
    private AnchorAssistanceCall call;

    public AnchorAssistanceTaskMsgContent() {
    }

    public AnchorAssistanceCall getCall() {
        return call;
    }

    public void setCall(AnchorAssistanceCall call) {
        this.call = call;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isUplive() {
        return isUplive;
    }

    // the property form Kotlin callers use (uplive = ...)
    public boolean getUplive() {
        return isUplive;
    }

    public void setUplive(boolean uplive) {
        isUplive = uplive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true; the Parcel constructor treats any nonzero
        // byte as true.
        dest.writeByte(this.isUplive ? (byte) 1 : (byte) 0);
        dest.writeString(this.content);
    }

    public AnchorAssistanceTaskMsgContent(Parcel in) {
        // Must read in the same order that writeToParcel writes: the flag first, then the content.
        this.isUplive = in.readByte() != 0;
        this.content = in.readString();
    }

    @Override
    public double probabilityOfSend(int sendCount) {
        return 0;
    }

    @Override
    public double probabilityOfShow(int sendCount) {
        return 0;
    }

    public static final Parcelable.Creator<AnchorAssistanceTaskMsgContent> CREATOR = new Parcelable.Creator<AnchorAssistanceTaskMsgContent>() {
        @Override
        public AnchorAssistanceTaskMsgContent createFromParcel(Parcel source) {
            return new AnchorAssistanceTaskMsgContent(source);
        }

        @Override
        public AnchorAssistanceTaskMsgContent[] newArray(int size) {
            return new AnchorAssistanceTaskMsgContent[size];
        }
    };

    public interface AnchorAssistanceCall {
        void stopTimer();
    }
}
