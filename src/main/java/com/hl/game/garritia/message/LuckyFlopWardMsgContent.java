/*
 * Holds a lucky-flop award message, parsed once from JSON in the String constructor into a name, a
 * gift name and a gift icon that getters expose.
 */
package com.hl.game.garritia.message;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

//翻牌抽奖-公屏
@ModuleTag("live:luckyflopawardmsg")
@SuppressLint({"ParcelCreator"})
public class LuckyFlopWardMsgContent extends AbsBaseMsgContent {
    private String rName;
    private String rGiftName;
    private String rGiftIcon;

    public LuckyFlopWardMsgContent() {
    }

    // Absent keys become empty strings; unparsable JSON leaves all three fields null.
    public LuckyFlopWardMsgContent(String msgContent) {
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            rName = jsonObject.optString(util.strings.StringDecoder.decode("", ""));
            rGiftName = jsonObject.optString(util.strings.StringDecoder.decode("", ""));
            rGiftIcon = jsonObject.optString(util.strings.StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getrGiftIcon() {
        return rGiftIcon;
    }

    public String getrGiftName() {
        return rGiftName;
    }

    public String getrName() {
        return rName;
    }
}
