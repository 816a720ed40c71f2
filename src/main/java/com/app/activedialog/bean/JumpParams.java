/*
 * Jump target attached to a UI node: a path, a numeric type and an extra string. fromJson parses
 * it from a JSON string, and the Parcelable methods carry it across components in a fixed field
 * order.
 */
package com.app.activedialog.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

import twitter4j.c_2;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpParams implements Parcelable {
    public String path;
    public int type;
    public String extra;

    public JumpParams() {
    }
    /**
     * Returns null only when the text is not a valid JSON object. For "{}" it returns path "",
     * type -1 and extra "". The -1 tells a missing type apart from an explicit 0.
     */
    public static JumpParams fromJson(String jv) {
        try {
            JumpParams bean = new JumpParams();
            JSONObject obj = new JSONObject(jv);

            String path = obj.optString(StringDecoder.decode("", ""));
            int type = obj.optInt(StringDecoder.decode("", ""), -1);
            String extra = obj.optString(StringDecoder.decode("", ""));

            bean.path = path;
            bean.type = type;
            bean.extra = extra;

            return bean;
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            e.toString();
            return null;
        }
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        c_2.A(sb, path, '\'', "", "");
        sb.append(type).append('\'').append(StringDecoder.decode("", "")) ;
        return ChatHelper.appendStringAndChars(sb, extra, '\'', '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads these three fields back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeInt(this.type);
        dest.writeString(this.extra);
    }


    public JumpParams(Parcel in) {
        this.path = in.readString();
        this.type = in.readInt();
        this.extra = in.readString();
    }

    public static final Creator<JumpParams> CREATOR = new Creator<JumpParams>() {
        @Override
        public JumpParams createFromParcel(Parcel source) {
            return new JumpParams(source);
        }

        @Override
        public JumpParams[] newArray(int size) {
            return new JumpParams[size];
        }
    };
}
