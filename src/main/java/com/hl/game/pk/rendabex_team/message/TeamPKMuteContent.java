/*
 * Reads a team battle mute broadcast from JSON: the muted user's uid, the operation type and the
 * battle id. It also formats them for logs, and only the string constructor sets the fields.
 */
package com.hl.game.pk.rendabex_team.message;

import app.dispatch.ChatHelper;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团队PK静音广播
 */
@ModuleTag("live:teambattlemute")
public class TeamPKMuteContent extends AbsBaseMsgContent {

    public String mMuteUid;//静音的用户uid
    public int mOpType;//静音操作类型
    public String mBattleId;//团队PK ID


    public TeamPKMuteContent() {
    }

    public TeamPKMuteContent(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // Missing keys give empty strings here and 0 for the operation type, so an absent type
            // can't be told from type 0.
            mMuteUid = json.optString(StringDecoder.decode("", ""));
            mOpType = json.optInt(StringDecoder.decode("", ""));
            mBattleId = json.optString(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            // On text that is not JSON all three fields stay at their defaults: null for the
            // strings and 0 for the type.
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public String getmBattleId() {
        return mBattleId;
    }

    public String getmMuteUid() {
        return mMuteUid;
    }

    public int getmOpType() {
        return mOpType;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(builder, mMuteUid, '\'', "", "");
        twitter4j.c_2.r(builder, mOpType, "", "");
        return ChatHelper.appendStringAndChars(builder, mBattleId, '\'', '}');
    }

}
