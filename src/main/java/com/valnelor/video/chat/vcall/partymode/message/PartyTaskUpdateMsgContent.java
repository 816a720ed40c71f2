/*
 * Holds a message about a party task update: only the party profile, parsed from a JSON string at
 * construction.
 */
package com.valnelor.video.chat.vcall.partymode.message;

import android.annotation.SuppressLint;

import app.room.model.ProfileInfo;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import app.msgtag.ModuleTag;

@ModuleTag("live:multipartyupdate") @SuppressLint("ParcelCreator")
public class PartyTaskUpdateMsgContent extends AbsBaseMsgContent {

    private ProfileInfo partyInfoRes;

    public PartyTaskUpdateMsgContent(String s) {
        this.parse(s);
    }

    public ProfileInfo getPartyInfoRes() {
        return this.partyInfoRes;
    }

    public void parse(String s) {
        try {
            JSONObject j = new JSONObject(s);
            // A missing profile object reaches ProfileInfo.fromJson as null; a string that is not
            // JSON is logged and leaves partyInfoRes null.
            this.setPartyInfoRes(ProfileInfo.fromJson(j.optJSONObject(StringDecoder.decode("", ""))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPartyInfoRes(ProfileInfo partyInfoRes) {
        this.partyInfoRes = partyInfoRes;
    }
}
