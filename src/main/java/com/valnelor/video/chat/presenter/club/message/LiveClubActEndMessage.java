/*
 * Parses a message payload given as a JSON string into an int, a long timestamp and two strings,
 * once, in the constructor, and exposes them through read-only getters.
 */
package com.valnelor.video.chat.presenter.club.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

@ModuleTag(value = "liveme:nightclubactivityend")
@SuppressLint({"ParcelCreator"})
public class LiveClubActEndMessage extends AbsBaseMsgContent {

    public static final String TAG = StringDecoder.decode("", "");
    private int type;
    private long timestamp;
    private String mid;
    private String extra;

    // Null or empty input leaves every field at its default (0, or null for the strings). Invalid
    // JSON is caught and printed with the same result. Keys missing from valid JSON fall back to
    // the opt* defaults, so the strings become empty rather than null.
    public LiveClubActEndMessage(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            this.type = object.optInt(StringDecoder.decode("", ""));
            this.timestamp = object.optLong(StringDecoder.decode("", ""));
            this.mid = object.optString(StringDecoder.decode("", ""));
            this.extra = object.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getExtra() {
        return extra;
    }

    public String getMid() {
        return mid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }
}
