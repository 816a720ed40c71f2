/*
 * Builds a notification from a JSON string. It keeps a username and creates a DisplayRulesItem
 * from a nested JSON value stored as a string. The class is marked deprecated and is tied to a
 * module tag rather than a MessageTag.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
@SuppressLint("ParcelCreator")
@ModuleTag(value = "liveme:treasure_chest_chain")
public class TelneVelNotifyMsgContent extends AbsBaseMsgContent {
    private String username;
    private DisplayRulesItem displayRulesItem;

    public DisplayRulesItem getDisplayRulesItem() {
        return this.displayRulesItem;
    }

    public String getUserName() {
        return this.username;
    }

    public void setDisplayRulesItem(DisplayRulesItem displayRulesItem) {
        this.displayRulesItem = displayRulesItem;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public TelneVelNotifyMsgContent() {
        super();

    }

    /**
     * Parses answer as JSON and takes username from it, then parses a second string field as its
     * own JSON object. If that nested value is missing or is not valid JSON, the JSONException is
     * caught after username is already set, so displayRulesItem stays null. If parsing succeeds,
     * the item is created empty.
     */
    public TelneVelNotifyMsgContent(String answer) {
        super();
        try {
            JSONObject json = new JSONObject(answer);
            this.username = json.optString(StringDecoder.decode("", ""));
            String displayRules = json.optString(StringDecoder.decode("", ""));
            json = new JSONObject(displayRules);
            this.displayRulesItem = new DisplayRulesItem();
            // the rule values are read but not kept
            json.optString(StringDecoder.decode("", ""));
            json.optString(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Declares no fields or methods, so an instance carries no rule data.
     */
    public static class DisplayRulesItem {
    }

}
