/*
 * Drives a countdown row in RankFlipperView: each tick stores the whole seconds left in
 * countdownItem and refreshes the whole adapter, and when the timer finishes that item is removed.
 */
package app.dialog4;

import app.util2.CountdownTimer;

public class ListTimerListener implements CountdownTimer.TickListener {
    public final RankFlipperView owner;
    public ListTimerListener(RankFlipperView owner) {
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.countdownItem.remainingMillis = millisUntilFinished / 1000;
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        owner.removeItem(owner.countdownItem);
    }
}
