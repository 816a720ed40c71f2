/*
 * Holds a team battle score update: the whole JSON object goes to TeamPkInfo.fromJson, so the
 * scores live in that snapshot and this class adds nothing beyond it.
 */
package com.hl.game.pk.rendabex_team.message;

import com.hl.game.pk.rendabex_team.TeamPkInfo;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团队PK分数更新
 */
@ModuleTag("live:teambattlescoreupdate")
public class TeamPKScoreChangeContent extends AbsBaseMsgContent {

    public TeamPkInfo teamPKInfoData;

    public TeamPKScoreChangeContent() {
    }

    public TeamPKScoreChangeContent(String data) {
        try {
            JSONObject json = new JSONObject(data);
            teamPKInfoData = TeamPkInfo.fromJson(json);

        } catch (JSONException e) {
            // Text that is not JSON leaves teamPKInfoData null, which getTeamPKInfoData then
            // returns.
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public TeamPkInfo getTeamPKInfoData() {
        return teamPKInfoData;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("", "") + teamPKInfoData
                + "'}";
    }

}
