/*
 * Holds a message about a party's new decoration, read from a JSON string at construction. It
 * carries the sender's uid, an optional background resource, an optional background-music
 * resource, a renewal type and a time value. Missing object keys leave those fields null, and
 * missing string keys give empty strings through optString. A string that is not JSON logs the
 * stack trace and leaves every field null. isUpdateBg marks a background renewal by comparing
 * renewType with a decoded string.
 */
package com.valnelor.video.chat.vcall.partymode.message;

import android.annotation.SuppressLint;

import app.room.model.ChannelInfo;
import app.room.model.ConfigInfo;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import app.msgtag.ModuleTag;

@ModuleTag("liveme:beampartymodelreplaceresource") @SuppressLint("ParcelCreator")
public class PartyDecorateUpdateMsgContent extends AbsBaseMsgContent {
    private ConfigInfo partyBgRes;
    private ChannelInfo partyBgmRes;
    private String renewType;
    private String time;
    private String uid;

    public PartyDecorateUpdateMsgContent(String s) {
        this.parse(s);
    }

    public ConfigInfo getPartyBgRes() {
        return this.partyBgRes;
    }

    public ChannelInfo getPartyBgmRes() {
        return this.partyBgmRes;
    }

    public String getRenewType() {
        return this.renewType;
    }

    public String getTime() {
        return this.time;
    }

    public String getUid() {
        return this.uid;
    }

    /**
     * Calling equals on the decoded string means a null renewType returns false instead of
     * throwing.
     */
    public boolean isUpdateBg() {
        return StringDecoder.decode("", "").equals(this.renewType);
    }

    public void parse(String s) {
        try {
            JSONObject j = new JSONObject(s);
            this.uid = j.optString(StringDecoder.decode("", ""));
            JSONObject bgObj = j.optJSONObject(StringDecoder.decode("", ""));
            // Assigned only when present, so a later parse on JSON without this object keeps the
            // earlier value.
            if (bgObj != null) {
                this.partyBgRes = ConfigInfo.fromJson(bgObj);
            }

            JSONObject bgmObj = j.optJSONObject(StringDecoder.decode("", ""));
            if (bgmObj != null) {
                this.partyBgmRes = ChannelInfo.fromJson(bgmObj);
            }

            this.renewType = j.optString(StringDecoder.decode("", ""));
            this.time = j.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPartyBgRes(ConfigInfo partyBgRes) {
        this.partyBgRes = partyBgRes;
    }

    public void setPartyBgmRes(ChannelInfo partyBgmRes) {
        this.partyBgmRes = partyBgmRes;
    }

    public void setRenewType(String renewType) {
        this.renewType = renewType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
