/*
 * On click, blocks cancelling of the dialog window, shows the decor and overlay views when both
 * exist, and starts a check-in through the CheckInManager singleton with a CheckInResultHandler
 * bound to the dialog.
 */
package checkin2;

import android.view.View;

import com.hl.user.task.DailyCheckInLMDialogForAR;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;

import checkin.CheckInManager;

public class ShowRewardClickListener implements View.OnClickListener {
    public final DailyCheckInLMDialogForAR dialog;

    public ShowRewardClickListener(DailyCheckInLMDialogForAR dailyCheckInLMDialogForAR) {
        this.dialog = dailyCheckInLMDialogForAR;
    }

    @Override
    public void onClick(View v) {
        LMDialogWindow dlg = dialog.getDialogWindow();
        if (dlg != null) {
            ((DialogHolder) dlg).setCancelable(false);
        }
        if (!(dialog.decorView == null || dialog.overlayView == null)) {
            // 0 is View.VISIBLE, and both views are shown only when neither is null.
            dialog.overlayView.setVisibility(0);
            dialog.decorView.setVisibility(0);
        }
        int i = CheckInManager.STATE_NONE;
        CheckInManager.InstanceHolder.INSTANCE.checkIn(new CheckInResultHandler(dialog));
    }
}
