/*
 * When the check-in result dialog is dismissed, clears the owning dialog's reference to it so the
 * closed dialog is not kept.
 */
package checkin2;

import android.content.DialogInterface;

import com.hl.user.task.DailyCheckInLMDialog;

public class DismissResetListener implements DialogInterface.OnDismissListener {

    public final DailyCheckInLMDialog dialog;

    public DismissResetListener(DailyCheckInLMDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // "this." is required because the parameter shadows the field of the same name.
        this.dialog.checkInResultDialog = null;
    }
}
