/*
 * Turns any click on the view it is attached to into a programmatic click on the dialog's
 * checkInButton, so both views run the same click handler.
 */
package checkin2;

import android.view.View;

import com.hl.user.task.DailyCheckInLMDialogForAR;

public class ClickProxyListener implements View.OnClickListener {
    public final DailyCheckInLMDialogForAR dialog;

    public ClickProxyListener(DailyCheckInLMDialogForAR dailyCheckInLMDialogForAR) {
        this.dialog = dailyCheckInLMDialogForAR;
    }

    @Override
    public void onClick(View v) {
        this.dialog.checkInButton.performClick();
    }
}
