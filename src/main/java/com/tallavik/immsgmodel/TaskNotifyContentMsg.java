/*
 * Message under the counted tag "liveme:tasktrigger" that carries a String pid and an int msgType.
 * The byte constructor turns the payload into a String with a charset from TextHelper.combine,
 * then reads both fields from JSON. encode mirrors that layout. writeToParcel and the Parcel
 * constructor must keep pid before msgType. Both probabilities return 1.0.
 */
package com.tallavik.immsgmodel;

import app.codec.TextHelper;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "liveme:tasktrigger", flag = MessageTag.ISCOUNTED)
public class TaskNotifyContentMsg extends BaseContent {

    private String pid;
    private int msgType;

    public static final Parcelable.Creator<TaskNotifyContentMsg> CREATOR = new Parcelable.Creator<TaskNotifyContentMsg>() {

        @Override
        public TaskNotifyContentMsg createFromParcel(Parcel source) {
            return new TaskNotifyContentMsg(source);
        }

        @Override
        public TaskNotifyContentMsg[] newArray(int size) {
            return new TaskNotifyContentMsg[size];
        }
    };

    public TaskNotifyContentMsg() {
    }

    /**
     * A missing pid becomes an empty string and a missing msgType becomes 0. On a JSON parse
     * error, pid stays null and msgType stays 0.
     */
    public TaskNotifyContentMsg(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, TextHelper.combine("", ""));

            TextHelper.combine("", "");
            TextHelper.combine("", "");

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            pid = jsonObject.optString(TextHelper.combine("", ""));
            msgType = jsonObject.optInt(TextHelper.combine("", ""));

        } catch (JSONException e) {
            TextHelper.combine("", "");
            e.getMessage();
        }

    }

    public String getPid() {
        return pid;
    }

    public int getMsgType() {
        return msgType;
    }

    @Override
    public double probabilityOfShow(int event) {
        return 1.0;
    }

    @Override
    public double probabilityOfSend(int event) {
        return 1.0;
    }

    /**
     * In org.json, a null pid removes its key instead of writing it, so an instance built with the
     * no-arg constructor encodes only msgType.
     */
    @Override
    public byte[] encode() {


        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(TextHelper.combine("", ""), pid);
            jsonObj.put(TextHelper.combine("", ""), msgType);
        } catch (JSONException e) {
            TextHelper.combine("", "");
            e.getMessage();
        }

        try {
            // Uses the same charset name as the byte constructor so that a message can be decoded
            // after it is encoded; returns null only if that charset is not supported.
            return jsonObj.toString().getBytes(TextHelper.combine("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes pid before msgType; the Parcel constructor reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pid);
        dest.writeInt(msgType);
    }

    public TaskNotifyContentMsg(Parcel in) {
        pid = in.readString();
        msgType = in.readInt();
    }
}
