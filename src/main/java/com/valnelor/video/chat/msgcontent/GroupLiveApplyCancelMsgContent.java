/*
 * Wraps a GroupLiveApplyOrCancelData so it can travel as an IM message. encode turns the data into
 * JSON bytes, and the byte[] constructor rebuilds it through GroupLiveApplyOrCancelData.fromJson.
 * The Parcel constructor and writeToParcel hand the work entirely to the wrapped object. Every
 * conversion goes through that one field, so a constructor or the setter must fill it before
 * encode or writeToParcel is called.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;
import com.tallavik.immsgmodel.BaseContent;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import util.strings.StringDecoder;

@MessageTag(value = "app:groupliveapplyorcancel", flag = 3)
public class GroupLiveApplyCancelMsgContent extends BaseContent {
    /**
     * Rebuilds instances through the Parcel constructor, which reads back exactly what
     * writeToParcel wrote.
     */
    public static final Parcelable.Creator<GroupLiveApplyCancelMsgContent> CREATOR = new Parcelable.Creator<GroupLiveApplyCancelMsgContent>() {
        public GroupLiveApplyCancelMsgContent createFromParcel(Parcel source) {
            return new GroupLiveApplyCancelMsgContent(source);
        }

        public GroupLiveApplyCancelMsgContent[] newArray(int size) {
            return new GroupLiveApplyCancelMsgContent[size];
        }
    };
    private GroupLiveApplyOrCancelData groupLiveApplyOrCancelData;

    public GroupLiveApplyCancelMsgContent() {
    }

    public byte[] encode() {
        // getBytes() without an argument encodes with the platform default charset, while the
        // byte[] constructor decodes with the charset named by StringDecoder.decode.
        return this.groupLiveApplyOrCancelData.toJson().toString().getBytes();
    }

    public GroupLiveApplyOrCancelData getGroupLiveApplyOrCancelData() {
        return this.groupLiveApplyOrCancelData;
    }

    /**
     * Send and show probabilities are both fixed at 1.0 whatever the priority.
     */
    public double probabilityOfSend(int priority) {
        return 1.0d;
    }

    public double probabilityOfShow(int priority) {
        return 1.0d;
    }

    public void setGroupLiveApplyOrCancelData(GroupLiveApplyOrCancelData groupLiveApplyOrCancelData) {
        this.groupLiveApplyOrCancelData = groupLiveApplyOrCancelData;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the wrapped data, with no BaseContent common data, because the Parcel
        // constructor reads back only that.
        this.groupLiveApplyOrCancelData.writeToParcel(dest, flags);
    }

    /**
     * If the charset name is rejected, jsonString stays null and is still passed to fromJson.
     */
    public GroupLiveApplyCancelMsgContent(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.groupLiveApplyOrCancelData = GroupLiveApplyOrCancelData.fromJson(jsonString);
    }

    public GroupLiveApplyCancelMsgContent(Parcel in) {
        this.groupLiveApplyOrCancelData = new GroupLiveApplyOrCancelData(in);
    }
}
