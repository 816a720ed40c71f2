/*
 * Holds one push message as a flat string map taken from a JSON object, together with priority,
 * version, flags and a timestamp, and passes it between components as a Parcelable. parseFromJson
 * fills keys and params from every top-level field and then derives priority from one of them,
 * while addParam adds entries by hand. writeToParcel and the Parcel constructor must write and
 * read the fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.valnelor.push.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.logging.FileLogger;

import util.strings.StringDecoder;

public class PushMessage implements Parcelable {

    // 原始的JSON数据
    public String rawJson = "";

    public String text = "";

    // 所有的键
    public List<String> keys = new ArrayList<String>();

    // 所有的值
    public Map<String, String> params = new HashMap<String, String>();

    // 消息的优先级
    public int priority = 100;

    public int version = 1;

    public int flags = 0;

    public long timestamp = 0;

    /**
     * 添加参数
     */
    public void addParam(String key, String value) {
        // A null key or value is dropped silently. A repeated key is appended to keys again, while
        // params keeps only the latest value.
        if (key != null && value != null && keys != null && params != null) {
            keys.add(key);
            params.put(key, value);
        }
    }

    public String getParam(String key) {
        // Returns null both for a missing key and when params has been set to null.
        if (params != null && params.containsKey(key)) {
            return params.get(key);
        }
        return null;
    }

    public boolean parseFromJson(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                // rawJson is stored before parsing, so it keeps the input even when the JSON is
                // invalid and false is returned.
                rawJson = String.valueOf(data);
                JSONObject json = new JSONObject(data);
                Iterator<String> it = json.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // getString turns numbers, booleans and nested objects into their string form.
                    // Calling this method twice appends the keys again, and fields stored before a
                    // failure remain.
                    String value = json.getString(key);
                    keys.add(key);
                    params.put(key, value);
                }
                String prio = params.get(StringDecoder.decode("", ""));
                if (!TextUtils.isEmpty(prio)) {
                    // The priority is changed only when that field is non-empty. For example, "12"
                    // gives 12, and "abc" fails Long.valueOf and gives 100. A value such as
                    // "5000000000" parses as a long, and the int cast then keeps only its low 32
                    // bits.
                    long parsed = 100L;
                    if (prio != null) {
                        try {
                            parsed = Long.valueOf(prio);
                        } catch (Exception e) {
                        }
                    }
                    priority = (int) parsed;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in PushMessage(Parcel).
        dest.writeList(keys);
        dest.writeMap(params);
        dest.writeString(rawJson);
        dest.writeString(text);
        dest.writeInt(priority);
        dest.writeInt(version);
        dest.writeInt(this.flags);
        dest.writeLong(timestamp);
    }

    public PushMessage() {
    }

    public PushMessage(Parcel in) {
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + rawJson);
        keys = in.readArrayList(ArrayList.class.getClassLoader());
        params = in.readHashMap(HashMap.class.getClassLoader());
        rawJson = in.readString();
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        text = in.readString();
        priority = in.readInt();
        version = in.readInt();
        flags = in.readInt();
        timestamp = in.readLong();
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Android uses CREATOR to unmarshal PushMessage instances and arrays from a Parcel.
     */
    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

}
