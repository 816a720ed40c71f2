/*
 * Reads a broadcast that one user left a team battle, taking the battle id and that user's uid
 * from JSON, and formats them for logs.
 */
package com.hl.game.pk.rendabex_team.message;

import app.dispatch.ChatHelper;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团队PK某个用户退出的广播
 */
@ModuleTag("live:teambattlequit")
public class TeamPKOneUserQuitContent extends AbsBaseMsgContent {

    /**
     * Both ids start empty rather than null, so the getters return an empty string even when
     * parsing fails or a key is missing.
     */
    public String mBattleId = "";
    public String mUid = "";

    public TeamPKOneUserQuitContent() {
    }

    public TeamPKOneUserQuitContent(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // optString also yields an empty string for an absent key, matching the field
            // defaults.
            mBattleId = json.optString(StringDecoder.decode("", ""));
            mUid = json.optString(StringDecoder.decode("", ""));

        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }


    public String getmBattleId() {
        return mBattleId;
    }

    public String getmUid() {
        return mUid;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(builder, mBattleId, '\'', "", "");
        return ChatHelper.appendStringAndChars(builder, mUid, '\'', '}');
    }

}
