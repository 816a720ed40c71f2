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

    public LuckyFlopWardMsgContent(String msgContent) {
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            rName = jsonObject.optString(b2.c_2.a("", ""));
            rGiftName = jsonObject.optString(b2.c_2.a("", ""));
            rGiftIcon = jsonObject.optString(b2.c_2.a("", ""));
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
