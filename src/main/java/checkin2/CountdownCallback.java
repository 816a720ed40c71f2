/*
 * Updates the check-in dialog's subtitle with the remaining time on each countdown tick. On finish
 * it cancels the countdown, shows a zero time and notifies the presenter. styleB picks the format
 * resource and whether the formatted text is parsed as HTML.
 */
package checkin2;

import android.text.Html;

import com.highlive.live.R;
import com.hl.user.task.DailyCheckInLMDialog;

import app.util2.CountdownTimer;
import app.assets.ResourceHelper;

public class CountdownCallback implements CountdownTimer.TickListener {

    public final DailyCheckInLMDialog dialog;

    public CountdownCallback(DailyCheckInLMDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTick(long remainingMillis) {
        // Ticks that arrive while the subtitle view is null change nothing.
        if (dialog.subtitleText != null) {
            int format;
            if (dialog.styleB) {
                format = R.string.hhpptt;
            } else {
                format = R.string.aaqqnn;
            }

            // The remaining milliseconds are turned into a time string and inserted into the
            // chosen format.
            String timeText = CountdownTimer.formatMinutesSeconds(remainingMillis);
            String formattedString = ResourceHelper.getInstance().getFormattedString(format, timeText);
            if (dialog.styleB) {
                // Style B's text goes through Html.fromHtml, so its markup is rendered rather than
                // shown literally.
                dialog.subtitleText.setAppText(Html.fromHtml(formattedString));
            } else {
                dialog.subtitleText.setAppText(formattedString);
            }
        }

    }

    @Override
    public void onFinish() {
        int itemSpacing = DailyCheckInLMDialog.ITEM_OFFSET;
        // After cancelling, the subtitle is set to zero explicitly instead of relying on a final
        // tick.
        dialog.cancelCountdown();
        if (dialog.subtitleText != null) {
            int format;
            if (dialog.styleB) {
                format = R.string.hhpptt;
            } else {
                format = R.string.aaqqnn;
            }

            String time = CountdownTimer.formatMinutesSeconds(0L);
            String formattedString = ResourceHelper.getInstance().getFormattedString(format, time);
            if (dialog.styleB) {
                dialog.subtitleText.setAppText(Html.fromHtml(formattedString));
            } else {
                dialog.subtitleText.setAppText(formattedString);
            }
        }

        // The presenter is notified last, after the zero time is displayed; a null presenter is
        // skipped.
        if (dialog.presenter != null) {
            dialog.presenter.onComplete();
        }
    }
}
