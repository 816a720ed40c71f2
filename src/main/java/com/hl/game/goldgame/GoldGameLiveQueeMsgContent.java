/*
 * Holds one gold-game marquee message, tagged with its module key, as a user id and name, a gold
 * count, a game name and a vid. The JSON constructor fills all five fields from one object, while
 * the empty constructor and setters let callers build one by hand; vid has no setter.
 */
package com.hl.game.goldgame;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("liveme:goldgamemarqueemsg")
public class GoldGameLiveQueeMsgContent extends AbsBaseMsgContent {
    private String uid;
    private String uName;
    private int goldNum;
    /**
     * gameName and vid start as empty strings and uid and uName as null, so parsed or unset values
     * differ in kind.
     */
    private String gameName = "";
    private String vid = "";

    public GoldGameLiveQueeMsgContent() {
    }

    public String getGameName() {
        return gameName;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public String getUid() {
        return uid;
    }

    public String getVid() {
        return vid;
    }

    public String getuName() {
        return uName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    /**
     * org.json's opt getters give an empty string or 0 for a missing key. If the text is not a
     * valid JSON object, the exception is caught and every field keeps its default.
     */
    public GoldGameLiveQueeMsgContent(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            this.uid = jsonObject.optString(StringDecoder.decode("", ""));
            this.uName = jsonObject.optString(StringDecoder.decode("", ""));
            this.goldNum = jsonObject.optInt(StringDecoder.decode("", ""));
            this.gameName = jsonObject.optString(StringDecoder.decode("", ""));
            this.vid = jsonObject.optString(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }
}
