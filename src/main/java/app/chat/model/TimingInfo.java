/*
 * Parses four long fields, plus an optional nested object carrying one string, out of JSON text,
 * and renders them back in toString.
 */
package app.chat.model;

import android.text.TextUtils;

import app.dispatch.ChatHelper;
import app.text.TextCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class TimingInfo {

    public long createdAt;

    public long updatedAt;

    public long expireAt;

    public long sentAt;

    public TimingExtra extra;

    public static class TimingExtra {

        public String value;

        @Override
        public String toString() {
            return ChatHelper.appendStringAndChars(new StringBuilder().append(TextCodec.decode("", "")), value, '\'', '}');
        }

    }

    public static TimingInfo parse(String str) {
        // Null or empty text returns null without an attempt to parse.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        try {
            // Text that is not a JSON object throws JSONException here. The exception is printed
            // and the method returns null.
            JSONObject json = new JSONObject(str);
            TimingInfo info = new TimingInfo();
            // optLong gives 0 for a key that is missing or not numeric, so absent fields read as 0
            // instead of failing.
            info.createdAt = json.optLong(TextCodec.decode("", ""));
            info.updatedAt = json.optLong(TextCodec.decode("", ""));
            info.expireAt = json.optLong(TextCodec.decode("", ""));
            info.sentAt = json.optLong(TextCodec.decode("", ""));
            JSONObject extra = json.optJSONObject(TextCodec.decode("", ""));
            // extra stays null when the nested key is missing or does not hold an object. toString
            // then appends the text "null" in its place.
            if (extra != null) {
                info.extra = new TimingExtra();
                info.extra.value = extra.optString(TextCodec.decode("", ""));
            }
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TextCodec.decode("", ""));
        ChatHelper.appendLongAndKey(sb, createdAt, "", "");
        ChatHelper.appendLongAndKey(sb, updatedAt, "", "");
        ChatHelper.appendLongAndKey(sb, expireAt, "", "");
        ChatHelper.appendLongAndKey(sb, sentAt, "", "");
        sb.append(extra).append('}');
        return sb.toString();
    }

}
