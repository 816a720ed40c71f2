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
        if (dialog.statusText != null) {
            int format;
            if (dialog.useAlternateLayout) {
                format = R.string.hhpptt;
            } else {
                format = R.string.aaqqnn;
            }

            String timeText = CountdownTimer.formatMinutesSeconds(remainingMillis);
            String formattedString = ResourceHelper.getInstance().getFormattedString(format, timeText);
            if (dialog.useAlternateLayout) {
                dialog.statusText.setAppText(Html.fromHtml(formattedString));
            } else {
                dialog.statusText.setAppText(formattedString);
            }
        }

    }

    @Override
    public void onFinish() {
        int itemSpacing = DailyCheckInLMDialog.itemSpacing;
        dialog.cancelCountDown();
        if (dialog.statusText != null) {
            int format;
            if (dialog.useAlternateLayout) {
                format = R.string.hhpptt;
            } else {
                format = R.string.aaqqnn;
            }

            String time = CountdownTimer.formatMinutesSeconds(0L);
            String formattedString = ResourceHelper.getInstance().getFormattedString(format, time);
            if (dialog.useAlternateLayout) {
                dialog.statusText.setAppText(Html.fromHtml(formattedString));
            } else {
                dialog.statusText.setAppText(formattedString);
            }
        }

        if (dialog.presenter != null) {
            dialog.presenter.onComplete();
        }
    }
}
