package callbacks;

import android.view.View;

import app.dialog13.LiveRoomRankFragment;
import app.util2.CountdownTimer;

/**
 * The rank page's countdown: shows the time left each tick and hides the countdown once it has run out.
 */
public class Badge implements CountdownTimer.TickListener {
    public final LiveRoomRankFragment fragment;

    public Badge(LiveRoomRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String text = CountdownTimer.format(millisUntilFinished / 1000L);
        if (fragment.countdownText != null) {
            fragment.countdownText.setText(text);
        }
        if (fragment.countdownLabel != null) {
            fragment.countdownLabel.setText(text);
        }
    }

    @Override
    public void onFinish() {
        if (fragment.countdownView != null) {
            fragment.countdownView.setVisibility(View.GONE);
        }
        if (fragment.countdownContainer != null) {
            fragment.countdownContainer.setVisibility(View.GONE);
        }
        fragment.updateEmptyState();
    }
}
