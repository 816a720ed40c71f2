/*
 * Countdown tick listener that shows the remaining whole seconds in the guide dialog's confirm
 * text and dismisses the dialog when the countdown ends.
 */
package app.nortalio;

import android.widget.TextView;

import app.assets.ResourceHelper;

import app.util2.CountdownTimer;

import com.highlive.live.R;
import com.valnelor.video.chat.presenter.nortalio.NortaLioGuideDialog;

public class NortaLioGuideCountdownListener implements CountdownTimer.TickListener {
    public final NortaLioGuideDialog dialog;

    public NortaLioGuideCountdownListener(NortaLioGuideDialog dialog) { this.dialog = dialog; }

    @Override
    public void onTick(long millisUntilFinished) {
        // The division truncates toward zero, so 2500 ms yields 2 and 999 ms yields 0.
        int countDown = (int) (millisUntilFinished / 1000L);
        TextView linkTextView = this.dialog.confirmText;
        if (linkTextView != null) {
            // The seconds value is the only format argument given to the string resource.
            String hint = ResourceHelper.getInstance().getFormattedString(R.string.ggppjj, Integer.valueOf(countDown));
            linkTextView.setText(hint);
        }
    }

    @Override
    public void onFinish() {
        this.dialog.dismiss();
    }
}
