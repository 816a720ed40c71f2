/*
 * Dismiss listener that nulls the resultDialog field of the DailyCheckInLMDialogForAR it was built
 * with, so that dialog no longer holds the dismissed result dialog.
 */
package checkin2;

import android.content.DialogInterface;

import com.hl.user.task.DailyCheckInLMDialogForAR;

public class ClearDialogListener implements DialogInterface.OnDismissListener {
    public final DailyCheckInLMDialogForAR dialog;

    public ClearDialogListener(DailyCheckInLMDialogForAR dailyCheckInLMDialogForAR) {
        this.dialog = dailyCheckInLMDialogForAR;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.dialog.resultDialog = null;
    }
}
