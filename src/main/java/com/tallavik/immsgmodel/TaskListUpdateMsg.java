/*
 * Message under the counted tag "liveme:taskrefresh" that carries a single int, re_pull. The byte
 * constructor decodes the payload with a charset named by TextHelper.combine, parses it as JSON
 * and reads re_pull. encode writes the same key and charset back. The Parcel path carries only the
 * int.
 */
package com.tallavik.immsgmodel;

import app.codec.TextHelper;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "liveme:taskrefresh", flag = MessageTag.ISCOUNTED)
public class TaskListUpdateMsg extends BaseContent {

    private int re_pull;

    public static final Parcelable.Creator<TaskListUpdateMsg> CREATOR = new Parcelable.Creator<TaskListUpdateMsg>() {

        @Override
        public TaskListUpdateMsg createFromParcel(Parcel source) {
            return new TaskListUpdateMsg(source);
        }

        @Override
        public TaskListUpdateMsg[] newArray(int size) {
            return new TaskListUpdateMsg[size];
        }
    };

    public TaskListUpdateMsg() {

    }

    /**
     * Missing or non-int re_pull gives 0 through optInt, and a JSON parse error also leaves 0.
     */
    public TaskListUpdateMsg(byte[] data) {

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

            re_pull = jsonObject.optInt(TextHelper.combine("", ""));
        } catch (JSONException e) {
            TextHelper.combine("", "");
            e.getMessage();
        }

    }

    public int getRe_pull() {
        return re_pull;
    }

    /**
     * Both probabilities return 1.0 for every event value, so this message is never filtered by
     * them.
     */
    @Override
    public double probabilityOfShow(int event) {
        return 1.0;
    }

    @Override
    public double probabilityOfSend(int event) {
        return 1.0;
    }

    /**
     * Returns null only when the charset name is not supported; otherwise the bytes always contain
     * the re_pull key.
     */
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(TextHelper.combine("", ""), re_pull);
        } catch (JSONException e) {
            TextHelper.combine("", "");
            e.getMessage();
        }

        try {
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
     * Parcels only re_pull; the Parcel constructor reads that one int back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(re_pull);
    }

    public TaskListUpdateMsg(Parcel in) {
        re_pull = in.readInt();
    }
}
