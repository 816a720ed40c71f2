/*
 * Holds a pet dress-up update: an icon and a platform at the top level, plus a user's uid,
 * nickname and level read from a nested object. It is either built empty and filled through the
 * setters, or built from a JSON text by the String constructor. The public fields can also be read
 * directly.
 */
package com.valnelor.video.chat.pet.message;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("liveme:petdressupmsg")
@SuppressLint("ParcelCreator")
public class UpdatePetDecorateMsgContent extends AbsBaseMsgContent {

    public String dress_up_icon;
    public String platform;
    public String level;
    public String uid;
    public String nickname;

    public UpdatePetDecorateMsgContent() {}

    public String getDress_up_icon() {
        return dress_up_icon;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUid() {
        return uid;
    }

    public void setDress_up_icon(String dress_up_icon) {
        this.dress_up_icon = dress_up_icon;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Keys come from StringDecoder.decode, and the two top-level strings fall back to "" when
     * absent.
     */
    public UpdatePetDecorateMsgContent(String parseServer) {
        try {
            JSONObject childObject = new JSONObject(parseServer);
            dress_up_icon = childObject.optString(StringDecoder.decode("", ""), "");
            platform = childObject.optString(StringDecoder.decode("", ""), "");
            // optJSONObject gives null when the key is missing or not an object, so in that case
            // uid, nickname and level stay null rather than "", unlike the top-level fields.
            JSONObject leftUserObject = childObject.optJSONObject(StringDecoder.decode("", ""));
            if (leftUserObject != null) {
                uid = leftUserObject.optString(StringDecoder.decode("", ""), "");
                nickname = leftUserObject.optString(StringDecoder.decode("", ""), "");
                level = leftUserObject.optString(StringDecoder.decode("", ""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
