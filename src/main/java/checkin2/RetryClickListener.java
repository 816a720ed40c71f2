/*
 * Restarts the dialog's guide animation on click, but only when no guide run is in progress.
 */
package checkin2;

import android.view.View;

import com.hl.user.task.DailyCheckInLMDialogForAR;

public class RetryClickListener implements View.OnClickListener {
    public final DailyCheckInLMDialogForAR dialog;

    public RetryClickListener(DailyCheckInLMDialogForAR dailyCheckInLMDialogForAR) {
        this.dialog = dailyCheckInLMDialogForAR;
    }

    @Override
    public void onClick(View v) {
        // guideAnimating blocks overlapping runs; EnableResendListener clears it once the second
        // text has faded in.
        if (!this.dialog.guideAnimating) {
            this.dialog.handler.removeMessages(1);
            // Removing every pending message, including the delayed message 1, keeps an earlier
            // scheduled step from firing after the restart.
            this.dialog.handler.removeCallbacksAndMessages(null);
            DailyCheckInLMDialogForAR.startFadeInAnimation(this.dialog);
        }
    }
}
