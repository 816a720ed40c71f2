/*
 * Message content under a voice-mute module tag, carrying mute, name, type and uid. The
 * one-argument constructor fills these from a JSON string and the getters expose them; the
 * no-argument constructor leaves 0 and null.
 */
package com.valnelor.video.chat.vcall.host;

import android.annotation.SuppressLint;

import app.dispatch.ChatHelper;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

@ModuleTag("liveme:voice_mute_set")
@SuppressLint("ParcelCreator")
public class VoiceMuteSetContent extends AbsBaseMsgContent {
    private int mute;
    private String name;
    private String type;
    private String uid;

    public VoiceMuteSetContent() {
    }

    public int getMute() {
        return this.mute;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getUid() {
        return this.uid;
    }

    @Override
    public String toString() {
        // Builds the text in the order type, mute, uid, name, ending with the call that passes
        // name together with a quote and a closing brace.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(builder, this.type, '\'', "", "");
        twitter4j.c_2.r(builder, this.mute, "", "");
        twitter4j.c_2.A(builder, this.uid, '\'', "", "");
        return ChatHelper.appendStringAndChars(builder, this.name, '\'', '}');
    }

    /**
     * optString and optInt return an empty string or 0 for missing keys rather than throwing, so
     * only text that does not parse as a JSON object reaches the catch, leaving every field at its
     * default.
     */
    public VoiceMuteSetContent(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            this.type = jsonObject.optString(StringDecoder.decode("", ""));
            this.mute = jsonObject.optInt(StringDecoder.decode("", ""));
            this.uid = jsonObject.optString(StringDecoder.decode("", ""));
            this.name = jsonObject.optString(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }
}
