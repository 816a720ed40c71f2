/*
 * Reads the message body once, in the constructor, into the public fields; the getters return
 * those fields unchanged.
 */
package com.app.highhalloween.message;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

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
            // When the body is not valid JSON the exception is swallowed, and each field keeps its
            // Java default: null strings, 0 numbers and false. When valid JSON lacks a key,
            // optString gives "" and the number and flag readers give 0 or false.
            JSONObject jsonObject = new JSONObject(bodyJson);
            mVid = jsonObject.optString("vid");
            mUid = jsonObject.optString("uid");
            mStatus = jsonObject.optInt("status");
            mTitle = jsonObject.optString("title");
            mEffectUrl = jsonObject.optString("effectUrl");
            // Unlike the other strings, a missing target stays null rather than "", so callers can
            // tell an absent target from an empty one.
            mTarget = jsonObject.optString("target", null);
            // Tickets and contribution are read as long, so counts beyond int range stay exact; a
            // value that cannot be read as a number becomes 0.
            mTickets = jsonObject.optLong("tickets");
            mContribute = jsonObject.optLong("contribute");
            mTicketsTemplate = jsonObject.optString("ticketsTemplate");
            mContributeTemplate = jsonObject.optString("contributeTemplate");
            mH5Url = jsonObject.optString("h5Url");
            // The achieved flag is read on its own key, separately from mStatus, so the two values
            // can disagree.
            mAchieveTarget = jsonObject.optBoolean("achieveTarget");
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
