/*
 * Drives the timer shown during the match phase. Each tick picks a title and timer value from the
 * TeamPkInfo thresholds. When the countdown ends, it zeroes the display and, ten seconds later,
 * posts a PunishFinishTask on the owner's handler.
 */
package com.hl.game.pk.rendabex_team;

import com.highlive.live.R;

import app.assets.ResourceHelper;
import app.util2.CountdownTimer;

public class PunishCountdownCallback implements CountdownTimer.TickListener {
    public final TeamPKMatchControl2 owner;
    public final TeamPkInfo info;

    public PunishCountdownCallback(TeamPKMatchControl2 teamPKMatchControl2, TeamPkInfo teamPkInfo) {
        owner = teamPKMatchControl2;
        info = teamPkInfo;
    }

    @Override
    public void onTick(long remain) {
        // The cast applies before the division, so this gives whole seconds; e.g. 12,500 ms gives
        // 12.
        int t = (int) remain / 1000;

        // Inside the window (available, remaining], the remark title shows and the timer counts
        // down to the lower bound; e.g. remaining 30, available 10 and t 25 show 15.
        if (t <= info.getRemainingHp() && t > info.getAvailableHp()) {
            if (owner.pkView != null) {
                owner.pkView.setTitle(ResourceHelper.getInstance().getFormattedString(R.string.ggbbhh, info.remark + ""));
                owner.pkView.updateTimer(t - info.getAvailableHp());
            }
        } else {
            if (owner.pkView != null) {
                owner.pkView.setTitle(ResourceHelper.getInstance().getString(R.string.ffzzjj));
                owner.pkView.updateTimer(t);
            }
        }
    }

    @Override
    public void onFinish() {
        if (owner.pkView != null) {
            owner.pkView.updateTimer(0);
        }

        owner.handler.postDelayed(new PunishFinishTask(this), 10 * 1000);
    }
}
