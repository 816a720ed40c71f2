package com.app.highhalloween.message;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.KeyDecoder;

/**
 * The live room's message that the Halloween event has started in a room: which room (vid) and host (uid),
 * the texts, effect and page the event dialog shows, and the target the room plays for.
 */
@SuppressLint("ParcelCreator")
public class HalloweenStartMsgContent extends AbsBaseMsgContent {
    public String mVid;
    public String mUid;
    public String mTitle;
    public String mInfo;
    public String mEffectUrl;
    public String mTarget;
    public String mH5Url;
    public int mTabId;

    public HalloweenStartMsgContent(String bodyJson) {
        try {
            JSONObject jsonObject = new JSONObject(bodyJson);
            mVid = jsonObject.optString(KeyDecoder.decode("", ""));
            mUid = jsonObject.optString(KeyDecoder.decode("", ""));
            mTitle = jsonObject.optString(KeyDecoder.decode("", ""));
            mInfo = jsonObject.optString(KeyDecoder.decode("", ""));
            mEffectUrl = jsonObject.optString(KeyDecoder.decode("", ""));
            mTarget = jsonObject.optString(KeyDecoder.decode("", ""), null);
            mH5Url = jsonObject.optString(KeyDecoder.decode("", ""));
            mTabId = jsonObject.optInt(KeyDecoder.decode("", ""));
        } catch (JSONException e) {

        }
    }

    public String getVid() {
        return this.mVid;
    }

    public String getUid() {
        return this.mUid;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getInfo() {
        return this.mInfo;
    }

    public String getEffectUrl() {
        return this.mEffectUrl;
    }

    public String getTarget() {
        return this.mTarget;
    }

    public String getH5Url() {
        return this.mH5Url;
    }

    public int getTabId() {
        return this.mTabId;
    }
}
