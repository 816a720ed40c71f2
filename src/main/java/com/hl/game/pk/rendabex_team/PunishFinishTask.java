/*
 * Runnable that sends the punish-state message to the callback owner's handler, carrying the
 * callback's TeamPkInfo.
 */
package com.hl.game.pk.rendabex_team;

import android.os.Message;

public class PunishFinishTask implements Runnable {
    public final PunishCountdownCallback countdown;

    public PunishFinishTask(PunishCountdownCallback countdownCallback) {
        this.countdown = countdownCallback;
    }

    @Override
    public void run() {
        Message msg = this.countdown.owner.handler.obtainMessage();
        msg.what = TeamPKBaseControl.RENDABEX_STATE.RENDABEX_STATE_PUNISH.getState();
        msg.obj = this.countdown.info;
        // onPunishStart reads arg1 as the result and runs its announcement block only for 0, so 1
        // skips it.
        msg.arg1 = 1;
        this.countdown.owner.handler.sendMessage(msg);
    }
}
