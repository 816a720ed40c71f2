/*
 * Holds the broadcast for a battle added to the room, parsed entirely by TeamPkInfo.fromJson from
 * the JSON object; it carries no field of its own beyond that snapshot.
 */
package com.hl.game.pk.rendabex_team.message;

import com.hl.game.pk.rendabex_team.TeamPkInfo;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PK游戏开始（房间内新增游戏PK广播）
 */
@ModuleTag("live:teambattlestart")
public class TeamPKStartContent extends AbsBaseMsgContent {

    public TeamPkInfo teamPKInfoData;

    public TeamPKStartContent() {
    }

    public TeamPKStartContent(String data) {
        try {
            JSONObject json = new JSONObject(data);
            teamPKInfoData = TeamPkInfo.fromJson(json);

        } catch (JSONException e) {
            // On text that is not JSON the snapshot stays null, and toString prints null in its
            // place.
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public TeamPkInfo getTeamPKInfoData() {
        return teamPKInfoData;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("", "") + teamPKInfoData + "}";
    }

}
