/*
 * Handles the end of the daily check-in countdown. Ticks are ignored. On finish it stops the
 * dialog's countdown first, then notifies the dialog's finish listener if one is set.
 */
package checkin2;

import com.hl.user.task.DailyCheckInLMDialogForAR;

import app.util2.CountdownTimer;

public class CheckInCountdownListener implements CountdownTimer.TickListener {
    public final DailyCheckInLMDialogForAR dialog;

    public CheckInCountdownListener(DailyCheckInLMDialogForAR dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        dialog.cancelCountDown();
        if (dialog.finishListener != null) {
            FinishListener finishListener = dialog.finishListener;
            finishListener.onComplete();
        }
    }
}
