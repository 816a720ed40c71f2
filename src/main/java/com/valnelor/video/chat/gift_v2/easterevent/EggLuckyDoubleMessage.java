/*
 * Message content tagged "live:goldeggluckydoublecardmsg" that adds nothing to
 * NormalEggActivityMessage; the JSON constructor hands the whole string to the parent parser.
 */
package com.valnelor.video.chat.gift_v2.easterevent;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

@ModuleTag("live:goldeggluckydoublecardmsg")
@SuppressLint("ParcelCreator")
public class EggLuckyDoubleMessage extends NormalEggActivityMessage {
    public EggLuckyDoubleMessage() {
        super();
    }

    public EggLuckyDoubleMessage(String jsonString) {
        super(jsonString);
    }

}
