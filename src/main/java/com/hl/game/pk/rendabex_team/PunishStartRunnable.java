/*
 * Sends the punish-state message to the match control's handler, carrying the listener's
 * TeamPkInfo; it is posted ten seconds after the match countdown ends.
 */
package com.hl.game.pk.rendabex_team;

import android.os.Message;

public class PunishStartRunnable implements Runnable {
    public final MatchCountdownListener owner;

    public PunishStartRunnable(MatchCountdownListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        Message message = owner.outer.handler.obtainMessage();
        message.what = TeamPKBaseControl.RENDABEX_STATE.RENDABEX_STATE_PUNISH.getState();
        message.obj = owner.info;
        // onPunishStart reads arg1 as its code and announces results only for 0, so 1 skips that.
        message.arg1 = 1;
        owner.outer.handler.sendMessage(message);
    }
}
