package com.app.highhalloween.message;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.KeyDecoder;

/**
 * The live room's message that the Halloween event has ended in a room: which room (vid) and host (uid),
 * its outcome (status 1: the target was reached), the tickets and contribution earned with the templates
 * that show them, and the texts, effect and page of the event dialog.
 */
@SuppressLint("ParcelCreator")
public class HalloweenEndMsgContent extends AbsBaseMsgContent {
    public String mVid;
    public String mUid;
    public int mStatus;
    public String mTitle;
    public String mEffectUrl;
    public String mTarget;
    public long mTickets;
    public long mContribute;
    public String mTicketsTemplate;
    public String mContributeTemplate;
    public String mH5Url;
    public boolean mAchieveTarget;

    public HalloweenEndMsgContent(String bodyJson) {
        try {
            JSONObject jsonObject = new JSONObject(bodyJson);
            mVid = jsonObject.optString(KeyDecoder.decode("", ""));
            mUid = jsonObject.optString(KeyDecoder.decode("", ""));
            mStatus = jsonObject.optInt(KeyDecoder.decode("", ""));
            mTitle = jsonObject.optString(KeyDecoder.decode("", ""));
            mEffectUrl = jsonObject.optString(KeyDecoder.decode("", ""));
            mTarget = jsonObject.optString(KeyDecoder.decode("", ""), null);
            mTickets = jsonObject.optLong(KeyDecoder.decode("", ""));
            mContribute = jsonObject.optLong(KeyDecoder.decode("", ""));
            mTicketsTemplate = jsonObject.optString(KeyDecoder.decode("", ""));
            mContributeTemplate = jsonObject.optString(KeyDecoder.decode("", ""));
            mH5Url = jsonObject.optString(KeyDecoder.decode("", ""));
            mAchieveTarget = jsonObject.optBoolean(KeyDecoder.decode("", ""));
        } catch (JSONException e) {

        }
    }

    public String getVid() {
        return this.mVid;
    }

    public String getUid() {
        return this.mUid;
    }

    public int getStatus() {
        return this.mStatus;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getEffectUrl() {
        return this.mEffectUrl;
    }

    public String getTarget() {
        return this.mTarget;
    }

    public long getTickets() {
        return this.mTickets;
    }

    public long getContribute() {
        return this.mContribute;
    }

    public String getTicketsTemplate() {
        return this.mTicketsTemplate;
    }

    public String getContributeTemplate() {
        return this.mContributeTemplate;
    }

    public String getH5Url() {
        return this.mH5Url;
    }

    public boolean getAchieveTarget() {
        return this.mAchieveTarget;
    }
}
