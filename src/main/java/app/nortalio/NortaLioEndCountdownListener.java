/*
 * Countdown tick listener that writes the remaining whole seconds into the end dialog's
 * close-button text and dismisses the dialog when the countdown finishes.
 */
package app.nortalio;

import android.widget.TextView;

import app.assets.ResourceHelper;

import app.util2.CountdownTimer;

import com.highlive.live.R;
import com.valnelor.video.chat.presenter.nortalio.NortaLioEndDialog;

public class NortaLioEndCountdownListener implements CountdownTimer.TickListener {
    public final NortaLioEndDialog dialog;

    public NortaLioEndCountdownListener(NortaLioEndDialog dialog) { this.dialog = dialog; }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms shows 4 and any tick under one second shows 0.
        int countDown = (int) (millisUntilFinished / 1000L);
        TextView linkTextView = this.dialog.closeButton;
        // A null close button makes each tick a no-op, but onFinish still dismisses the dialog.
        if (linkTextView != null) {
            linkTextView.setText(ResourceHelper.getInstance().getFormattedString(R.string.ggpphh, Integer.valueOf(countDown)));
        }
    }

    @Override
    public void onFinish() {
        this.dialog.dismiss();
    }
}
