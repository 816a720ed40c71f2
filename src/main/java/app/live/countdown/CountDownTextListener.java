/*
 * Shows the whole seconds left, formatted by CountDownView.formatTime, in the view's text field on
 * each tick. On finish, and only when the view's current timer reports zero remaining, it hides
 * the text and calls resetPrivilege on the end listener, which must be a LivePrepareFragment.
 */
package app.live.countdown;

import android.view.View;

import app.live.ui3.LivePrepareFragment;
import app.util2.CountdownTimer;

public class CountDownTextListener implements CountdownTimer.CountdownCallback {
    public final CountDownView view;

    public CountDownTextListener(CountDownView view) {
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncates, so 2,999 ms shows as 2 seconds.
        long leftSeconds = millisUntilFinished / 1000;

        String timeStr = CountDownView.formatTime(leftSeconds);

        if (view.timeText != null) {
            view.timeText.setText(timeStr);
        }
    }

    @Override
    public void onFinish() {

        long leftTime = CountDownView.remainingTimeOf(view);
        if (leftTime == 0L) {
            if (view.timeText != null) {
                view.timeText.setVisibility(View.GONE);
            }

            if (view.listener != null) {
                CountDownView.CountDownEndListener listener = view.listener;

                LivePrepareFragment self = (LivePrepareFragment) listener;

                self.resetPrivilege();
            }
        }
    }
}
