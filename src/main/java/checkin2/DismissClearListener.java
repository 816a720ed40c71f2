/*
 * On dismiss, drops the DailyCheckInLMDialog's reference to its signInResultDialog so the
 * dismissed instance is no longer held there.
 */
package checkin2;

import android.content.DialogInterface;

import com.hl.user.task.DailyCheckInLMDialog;

public class DismissClearListener implements DialogInterface.OnDismissListener {
    public final DailyCheckInLMDialog dialog;

    public DismissClearListener(DailyCheckInLMDialog dailyCheckInLMDialog) {
        this.dialog = dailyCheckInLMDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.dialog.signInResultDialog = null;
    }
}
