/*
 * Writes the seconds left into a VerifyTimeDialog's timeText on each tick, and dismisses the
 * dialog once no whole second remains.
 */
package app.drarelia;

import android.widget.TextView;

import app.assets.ResourceHelper;
import app.util2.CountdownTimer;

import com.highlive.live.R;
import com.valnelor.video.chat.drarelia.VerifyTimeDialog;

public class VerifyCountdownListener implements CountdownTimer.CountdownCallback {

    public final VerifyTimeDialog dialog;

    public VerifyCountdownListener(VerifyTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisLeft) {
        // Integer division truncates: 1999 ms left shows 1, while 999 ms gives 0 and dismisses the
        // dialog.
        long secondsLeft = millisLeft / 1000;

        VerifyTimeDialog dialog = this.dialog;

        TextView textView = dialog.timeText;

        if(textView != null && secondsLeft > 0) {
            textView.setText(ResourceHelper.getInstance().getFormattedString(R.string.iittkk, Long.valueOf(secondsLeft)));
        } else {
            // This branch is also taken when timeText is null. Since onFinish does nothing, this
            // is the only place the class closes the dialog.
            dialog.dismiss();
        }
    }

    @Override
    public void onFinish() {
    }
}
