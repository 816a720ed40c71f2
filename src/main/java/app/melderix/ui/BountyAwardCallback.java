/*
 * Countdown listener for the bounty award dialog: each tick shows the whole seconds left in the
 * confirm view, and finishing dismisses the dialog.
 */
package app.melderix.ui;

import com.highlive.live.R;
import com.hl.game.pk.melderix.dialog.H2HBountyAwardDialog;

import app.util2.CountdownTimer;

import app.assets.ResourceHelper;

public class BountyAwardCallback implements CountdownTimer.TickListener {

    public final H2HBountyAwardDialog dialog;

    public BountyAwardCallback(H2HBountyAwardDialog dialog) {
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
