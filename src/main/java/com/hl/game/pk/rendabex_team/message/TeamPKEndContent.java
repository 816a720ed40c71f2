/*
 * Turns a team battle end broadcast into a TeamPkInfo snapshot plus an end type, and prints both
 * for logs. Only the string constructor fills the fields; the empty constructor leaves them null
 * and 0.
 */
package com.hl.game.pk.rendabex_team.message;

import com.hl.game.pk.rendabex_team.TeamPkInfo;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团队PK结束（游戏结束、PK结束）消息
 */
@ModuleTag("live:teambattleend")
public class TeamPKEndContent extends AbsBaseMsgContent {

    /**
     * Values compared against mBattleEndType; anything else, such as the -1 fallback, is neither
     * kind.
     */
    public static final int PKEND = 2;
    public static final int GAMEEND = 3;

    public TeamPkInfo teamPKInfoData;
    public int mBattleEndType;

    public TeamPKEndContent() {
    }

    public TeamPKEndContent(String data) {
        try {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            JSONObject json = new JSONObject(data);
            teamPKInfoData = TeamPkInfo.fromJson(json);
            // A missing or non-numeric end type becomes -1.
            mBattleEndType = json.optInt(StringDecoder.decode("", ""), -1);
        } catch (JSONException e) {
            // When the text is not JSON, parsing stops and the fields keep their defaults, so the
            // end type is 0, not -1.
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }


    public TeamPkInfo getTeamPKInfoData() {
        return teamPKInfoData;
    }

    public int getmBattleEndType() {
        return mBattleEndType;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(builder, mBattleEndType, "", "");
        return builder.append(teamPKInfoData).append('}').toString();
    }

}
