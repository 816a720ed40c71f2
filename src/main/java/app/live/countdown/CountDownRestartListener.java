/*
 * On each tick, shows the whole seconds left as formatted text, then replaces the view's timer
 * with a new one that starts from those whole seconds and ticks each second. On finish, if the
 * view's current timer reports nothing remaining, it hides the text and calls resetPrivilege on
 * the view's end listener.
 */
package app.live.countdown;

import android.view.View;

import java.util.Objects;

import app.live.ui3.LivePrepareFragment;
import app.util2.CountdownTimer;

public class CountDownRestartListener implements CountdownTimer.CountdownCallback {
    public final CountDownView view;

    public CountDownRestartListener(CountDownView view) {
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 5,800 ms becomes 5 s and the new timer runs 5,000 ms.
        long leftSeconds = millisUntilFinished / 1000;
        String timeStr = CountDownView.formatTime(leftSeconds);

        if (view.timeText != null) {
            view.timeText.setText(timeStr);
        }

        CountDownView self = view;
        Objects.requireNonNull(self);

        // Restart the timer aligned to whole seconds, ticking every second
        self.countDownTimer = new CountdownTimer(leftSeconds * 1000L, 1000L);
        // The new timer reports to CountDownTextListener, which only updates the text, so the
        // restart happens on the first tick only.
        self.countDownTimer.listener = new CountDownTextListener(self);
        self.countDownTimer.start();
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

                // The end listener must be a LivePrepareFragment, or this cast throws
                // ClassCastException.
                LivePrepareFragment self = (LivePrepareFragment) listener;

                self.resetPrivilege();
            }
        }
    }
}
