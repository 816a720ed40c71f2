/*
 * Message content holding two integers, a mode and a type, parsed from a JSON string in the
 * constructor and exposed through getters and toString. Each key missing from the JSON leaves its
 * field at 0 because optInt falls back to 0. Malformed text is caught, which leaves both fields at
 * 0.
 */
package com.valnelor.video.chat.audio;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.c_2;

@ModuleTag("liveme:audiobeamextension")
@SuppressLint("ParcelCreator")
public class AudioModeChangeMsgContent extends AbsBaseMsgContent {

    /**
     * Not read anywhere in this class.
     */
    private static final String TAG = StringDecoder.decode("", "");

    public static final int TYPE_AUDIO_LIVE_SINGLE = 1;

    private int mMode;
    private int mType;

    /**
     * The string must be JSON object text. An array or malformed text makes the JSONObject
     * constructor throw, and the catch then leaves both fields at 0.
     */
    public AudioModeChangeMsgContent(String in) {

        super();

        try {
            JSONObject obj = new JSONObject(in);
            // optInt never throws. A key that is absent or holds something other than a number
            // gives 0 rather than failing the whole parse.
            mMode = obj.optInt(StringDecoder.decode("", ""));
            mType = obj.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            String debug = StringDecoder.decode("", "");
            String err = StringDecoder.decode("", "");
            e.getMessage();
        }

    }

    public int getMode() {
        return mMode;
    }

    public int getType() {
        return mType;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        c_2.r(builder, mType, "", "");
        builder.append(mMode).append(StringDecoder.decode("", ""));
        return builder.toString();
    }

}
