/*
 * Message content tagged "live:goldeggprizepooldividemsg" with no fields of its own; both
 * constructors defer to NormalEggActivityMessage, which does all the JSON parsing.
 */
package com.valnelor.video.chat.gift_v2.easterevent;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

@ModuleTag("live:goldeggprizepooldividemsg")
@SuppressLint("ParcelCreator")
public class EggLuckyRewardMessage extends NormalEggActivityMessage {
    public EggLuckyRewardMessage() {
        super();
    }

    public EggLuckyRewardMessage(String json) {
        super(json);
    }
}
