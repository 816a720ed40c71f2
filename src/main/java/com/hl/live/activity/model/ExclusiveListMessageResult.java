/*
 * Parses and carries one item of an exclusive private list: id, title, content, url, message type,
 * message count and sort order. parseList turns the array stored under one key of a response
 * object into a list of items. The Parcelable pair writes and reads the fields in one shared
 * order, title first and messageId last, so ExclusiveListResult can pass whole lists of items
 * through a Parcel.
 */
package com.hl.live.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专属私密列表Item
 */
public class ExclusiveListMessageResult implements Parcelable {
    public int messageId;

    public String title;

    public String content;

    public String url;

    public int messageType;

    public int messageCount;

    public int sortOrder;


    /**
     * 解析私密信息
     */
    public static List<ExclusiveListMessageResult> parseList(JSONObject jsonObj) {

        // jsonObj must be non-null, since optJSONArray is called on it directly; the key is
        // produced by StringDecoder.decode.
        JSONArray jsonArray = jsonObj.optJSONArray(StringDecoder.decode("", ""));

        // A missing, non-array or empty value yields null rather than an empty list, so callers
        // must check for null.
        if (jsonArray != null && jsonArray.length() > 0) {
            List<ExclusiveListMessageResult> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // An item is added even when its array slot is not a JSON object, so the list
                // length always equals the array length; such an item keeps null strings and zero
                // ints.
                ExclusiveListMessageResult exclusiveMessage = new ExclusiveListMessageResult();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    // optString gives an empty string for an absent key, while optInt gives 0.
                    exclusiveMessage.title = jsonObject.optString(StringDecoder.decode("", ""));
                    exclusiveMessage.messageId = jsonObject.optInt(StringDecoder.decode("", ""));
                    exclusiveMessage.url = jsonObject.optString(StringDecoder.decode("", ""));
                    exclusiveMessage.messageType = jsonObject.optInt(StringDecoder.decode("", ""));
                    exclusiveMessage.messageCount = jsonObject.optInt(StringDecoder.decode("", ""));
                    exclusiveMessage.content = jsonObject.optString(StringDecoder.decode("", ""));
                    exclusiveMessage.sortOrder = jsonObject.optInt(StringDecoder.decode("", ""));

                }
                list.add(exclusiveMessage);
            }
            return list;
        }
        return null;
    }

    public ExclusiveListMessageResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeInt(this.messageType);
        dest.writeInt(this.messageCount);
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.messageId);
    }

    /**
     * Mirrors writeToParcel exactly: three strings, then messageType, messageCount, sortOrder and
     * messageId.
     */
    public ExclusiveListMessageResult(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.messageType = in.readInt();
        this.messageCount = in.readInt();
        this.sortOrder = in.readInt();
        this.messageId = in.readInt();
    }

    public static final Creator<ExclusiveListMessageResult> CREATOR = new Creator<ExclusiveListMessageResult>() {
        @Override
        public ExclusiveListMessageResult createFromParcel(Parcel source) {
            return new ExclusiveListMessageResult(source);
        }

        @Override
        public ExclusiveListMessageResult[] newArray(int size) {
            return new ExclusiveListMessageResult[size];
        }
    };
}
