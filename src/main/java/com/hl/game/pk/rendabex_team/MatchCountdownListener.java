/*
 * Drives the match-phase countdown display, and when it ends schedules the punish phase ten
 * seconds later through PunishStartRunnable, which reads this listener's outer control and info.
 */
package com.hl.game.pk.rendabex_team;

import com.highlive.live.R;

import app.util2.CountdownTimer;
import app.assets.ResourceHelper;

public class MatchCountdownListener implements CountdownTimer.TickListener {

    public final TeamPKMatchControl outer;
    public final TeamPkInfo info;

    public MatchCountdownListener(TeamPKMatchControl outer, TeamPkInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left. Inside the window (getAvailableHp, getRemainingHp] the remark title
        // shows and the timer counts down to the window's lower edge. For example, with bounds 60
        // and 20, 45 s shows 25, while 20 s or 70 s shows the general title with 20 or 70.
        int remHpTime = (int) millisUntilFinished / 1000;
        if (remHpTime <= info.getRemainingHp()
                && remHpTime > info.getAvailableHp()) {
            if (outer.pkView != null) {
                outer.pkView.setTitle(ResourceHelper.getInstance().getFormattedString(R.string.ggbbhh, info.remark + ""));
                outer.pkView.updateTimer(remHpTime - info.getAvailableHp());
            }
        } else {
            if (outer.pkView != null) {
                outer.pkView.setTitle(ResourceHelper.getInstance().getString(R.string.ffzzjj));
                outer.pkView.updateTimer(remHpTime);
            }
        }
    }

    @Override
    public void onFinish() {
        if (outer.pkView != null) {
            outer.pkView.updateTimer(0);
        }
        outer.handler.postDelayed(new PunishStartRunnable(this), 10000);
    }
}
