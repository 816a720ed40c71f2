/*
 * Parses a JSON string into a user name and a face value, held in public fields that also have
 * getters and setters. A missing key becomes an empty string through optString. Malformed JSON is
 * caught and leaves the fields unchanged, so they are null on a fresh instance, and a later parse
 * call overwrites both when it succeeds.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import org.json.JSONObject;

@ModuleTag(value = "liveme:artifactnotdelroommsg")
@SuppressLint("ParcelCreator")
public class ArtifactNotdellMessageContent extends AbsBaseMsgContent {
    public String uname;
    public String face;

    public ArtifactNotdellMessageContent(String json) {
        parse(json);
    }

    public String getFace() {
        return face;
    }

    public String getUname() {
        return uname;
    }

    public void parse(String json) {
        try {
            JSONObject in = new JSONObject(json);
            uname = in.optString(StringDecoder.decode("", ""));
            face = in.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
