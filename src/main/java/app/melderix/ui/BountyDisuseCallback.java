/*
 * Countdown listener for the bounty disuse dialog: each tick puts the remaining whole seconds into
 * the confirm view, and finishing dismisses the dialog.
 */
package app.melderix.ui;

import com.highlive.live.R;
import com.hl.game.pk.melderix.dialog.H2HBountyDisuseDialog;

import app.util2.CountdownTimer;

import app.assets.ResourceHelper;

public class BountyDisuseCallback implements CountdownTimer.TickListener {

    public final H2HBountyDisuseDialog dialog;

    public BountyDisuseCallback(H2HBountyDisuseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms shows as 2.
        dialog.confirmView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhhhrr, "" + millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }
}
