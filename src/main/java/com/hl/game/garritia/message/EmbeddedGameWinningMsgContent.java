/*
 * Holds a winning-marquee message from an embedded game, filled once from a JSON string in the
 * String constructor and then read through getters. Scalar fields come from top-level keys, and
 * three rule texts come from a nested object carried as a string into DisplayRulesItem. showButton
 * is the only field set after construction, through its setter. The no-argument constructor leaves
 * every field at its default.
 */
package com.hl.game.garritia.message;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import chat.badge.MessageSendShowRule;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

//插入型游戏-中奖跑马灯
@ModuleTag("live:gamemarqueemsg")
@SuppressLint({"ParcelCreator"})
public class EmbeddedGameWinningMsgContent extends AbsBaseMsgContent implements MessageSendShowRule {
    public static final int RULE_VERSION_NUMBER = 2;
    private String user_name;
    private String game_name;
    private int get_gold_number;
    private String game_id;
    private String trigger_vid;
    private String pid;
    private int ver;
    private int type;
    private String gift_name;
    private String extra;
    private String user_area;
    private DisplayRulesItem displayRulesItem;
    private boolean showButton;

    public EmbeddedGameWinningMsgContent() {
    }

    // optString and optInt give an empty string and 0 for absent keys, so missing data does not
    // throw; unparsable JSON does, and the catch then leaves every field after the failure at its
    // default.
    public EmbeddedGameWinningMsgContent(String msgContent) {
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            this.user_name = jsonObject.optString(util.strings.StringDecoder.decode("", ""));
            this.game_name = jsonObject.optString(util.strings.StringDecoder.decode("", ""));
            this.get_gold_number = jsonObject.optInt(util.strings.StringDecoder.decode("", ""));
            this.game_id = jsonObject.optString(util.strings.StringDecoder.decode("", ""));
            this.trigger_vid = jsonObject.optString(util.strings.StringDecoder.decode("", ""));
            this.pid = jsonObject.optString(util.strings.StringDecoder.decode("", ""));
            this.ver = jsonObject.optInt(util.strings.StringDecoder.decode("", ""));
            this.type = jsonObject.optInt(util.strings.StringDecoder.decode("", ""));
            this.gift_name = jsonObject.optString(util.strings.StringDecoder.decode("", ""));
            this.extra = jsonObject.optString(util.strings.StringDecoder.decode("", ""));
            this.user_area = jsonObject.optString(util.strings.StringDecoder.decode("", ""));
            // If the rule entry is absent or its text is not a JSON object, new JSONObject throws,
            // displayRulesItem stays null and the fields read above are kept.
            String ruleBean = jsonObject.optString(util.strings.StringDecoder.decode("", ""));
            JSONObject ruleBeanObject = new JSONObject(ruleBean);
            displayRulesItem = new DisplayRulesItem();
            displayRulesItem.ruleText1 = ruleBeanObject.optString(util.strings.StringDecoder.decode("", ""));
            displayRulesItem.ruleText2 = ruleBeanObject.optString(util.strings.StringDecoder.decode("", ""));
            displayRulesItem.ruleText3 = ruleBeanObject.optString(util.strings.StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Null when msgContent or its rule entry failed to parse, so it needs a null check before the
    // rule texts are read.
    public DisplayRulesItem getDisplayRulesItem() {
        return displayRulesItem;
    }

    public String getExtra() {
        return extra;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public int getGet_gold_number() {
        return get_gold_number;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getPid() {
        return pid;
    }

    public String getTrigger_vid() {
        return trigger_vid;
    }

    public int getType() {
        return type;
    }

    public String getUser_area() {
        return user_area;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getVer() {
        return ver;
    }

    // Not part of the JSON; false until setShowButton is called.
    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    // Three rule texts from the nested rule object; a key missing there becomes an empty string.
    public static class DisplayRulesItem {
        public String ruleText1;
        public String ruleText2;
        public String ruleText3;
    }
}
