/*
 * Drives the chat activity's countdown panel. Each tick splits the remaining milliseconds into
 * hours, minutes and seconds and writes them into the title through a string resource. When the
 * countdown finishes, the timer is cancelled and the countdown panel gives way to the bottom menu.
 */
package app.dispatch;

import android.view.View;

import app.chat4.ChatActivity;
import app.assets.ResourceHelper;
import keys.KeyJoiner;
import app.util2.CountdownTimer.TickListener;

import com.highlive.live.R;

import java.util.Locale;

public class CountdownCallback implements TickListener {
    public final ChatActivity activity;

    public CountdownCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long j) {
        // Whole seconds are split by integer division. For 3725000 ms, 3725 s gives 1 hour, then
        // (3725-3600)/60 gives 2 minutes, and 125-120 leaves 5 seconds.
        long hours = (j / 1000) / 3600;
        long min = ((j / 1000) - (3600 * hours)) / 60;
        long sec = ((j / 1000) - (3600 * hours)) - (60 * min);
        StringBuffer timeText = new StringBuffer();
        // Hours and minutes use one pattern when above zero and a fixed piece otherwise; seconds
        // are always formatted.
        if (hours > 0) {
            timeText.append(String.format(Locale.US, KeyJoiner.join("", ""), hours));
        } else {
            timeText.append(KeyJoiner.join("", ""));
        }
        if (min > 0) {
            timeText.append(String.format(Locale.US, KeyJoiner.join("", ""), min));
        } else {
            timeText.append(KeyJoiner.join("", ""));
        }
        timeText.append(String.format(Locale.US, KeyJoiner.join("", ""), sec));

        if (activity.titleView != null) {
            String time = timeText.toString();
            String originText = ResourceHelper.getInstance().getFormattedString(R.string.bboogg, time);
            activity.titleView.setText(originText);
        }
    }

    @Override
    public void onFinish() {
        // The timer is always cancelled, but the panels are swapped only when bottomMenu exists.
        activity.countdownTimer.cancel();
        if (activity.bottomMenu != null) {
            activity.bottomMenu.setVisibility(View.VISIBLE);
            activity.countdownPanel.setVisibility(View.GONE);
        }
    }
}
