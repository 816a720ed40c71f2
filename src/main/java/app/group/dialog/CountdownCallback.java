/*
 * Listens to the header countdown: each tick writes the remaining time, in thousandths, back as
 * the header timestamp and re-adds the header to the adapter; finishing refreshes the fragment.
 */
package app.group.dialog;

import app.util2.CountdownTimer;

public class CountdownCallback implements CountdownTimer.TickListener {
    public final FeedListFragment target;

    public CountdownCallback(FeedListFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (target.headerItem != null) {
            target.headerItem.timestamp = millisUntilFinished / 1000L;
        }
        if (target.adapter != null) {
            target.adapter.addHeader(target.headerItem);
        }
    }

    @Override
    public void onFinish() {
        target.refresh();
    }
}
