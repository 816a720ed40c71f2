/*
 * Keeps MessageSyncActivity's countdown label in step with a CountdownTimer. Each tick rewrites
 * the label with the remaining time. When the timer finishes, it clears the pending sync, hides
 * the label and drops the adapter's selected id.
 */
package messagesync;

import android.view.View;

import com.highlive.live.R;

import app.util2.CountdownTimer;

import app.assets.ResourceHelper;

public class CountdownListener implements CountdownTimer.TickListener {
    public final MessageSyncActivity activity;

    public CountdownListener(MessageSyncActivity messageSyncActivity) {
        activity = messageSyncActivity;
    }

    @Override
    public void onTick(long ms) {
        // Ticks arrive in milliseconds and formatHms gets whole seconds, so a tick of 5999 ms
        // shows as 5.
        long sec = ms / 1000;
        String time = CountdownTimer.formatHms(sec);
        activity.countdownText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.eeuuhh, time));
    }

    @Override
    public void onFinish() {
        // With expireTime at zero and pendingSyncId null, requestSync's in-progress checks fail,
        // so a later tap starts a fresh sync.
        activity.expireTime = 0;
        activity.pendingSyncId = null;
        activity.countdownText.setVisibility(View.GONE);
        activity.adapter.setSelectedId(null);
    }
}
