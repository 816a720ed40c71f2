/*
 * Click listener that only dismisses the DailyCheckInLMDialogForAR it was constructed with,
 * whichever view it is set on.
 */
package checkin2;

import android.view.View;

import com.hl.user.task.DailyCheckInLMDialogForAR;

public class DismissClickListener implements View.OnClickListener {
    public final DailyCheckInLMDialogForAR dialog;

    public DismissClickListener(DailyCheckInLMDialogForAR dialogN) {
        this.dialog = dialogN;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
