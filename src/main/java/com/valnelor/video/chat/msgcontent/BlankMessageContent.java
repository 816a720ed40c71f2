/*
 * Represents a persisted, counted IM message with no payload. Writing to a Parcel and reading from
 * one both handle nothing, so a Parcel round trip gives an equivalent empty instance. Send and
 * show probabilities are fixed at 1 for every type.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.imlib.MessageTag;

@MessageTag(value = "blankmessagecontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class BlankMessageContent extends BaseContent {


    public BlankMessageContent() {

    }

    /**
     * Reads nothing, which matches writeToParcel writing nothing. Adding a field means changing
     * both together.
     */
    public BlankMessageContent(Parcel in) {

    }

    @Override
    public double probabilityOfShow(int type) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int type) {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<BlankMessageContent> CREATOR = new Parcelable.Creator<BlankMessageContent>() {
        @Override
        public BlankMessageContent createFromParcel(Parcel in) {
            return new BlankMessageContent(in);
        }

        @Override
        public BlankMessageContent[] newArray(int size) {
            return new BlankMessageContent[size];
        }
    };
}
