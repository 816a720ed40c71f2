/*
 * Countdown listener for the first recharge invite dialog. Each tick stores the remaining whole
 * seconds on rechargeInfo and has the dialog format them; finishing zeroes the expiry and
 * dismisses the dialog.
 */
package app.dialog.callbacks;

import app.ad.model.AdInfo;
import com.valnelor.video.chat.first.FirstRechargeInvateDialog;
import app.util2.CountdownTimer;

public class RechargeCountdownListener implements CountdownTimer.TickListener {
    public final FirstRechargeInvateDialog dialog;

    public RechargeCountdownListener(FirstRechargeInvateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AdInfo info = this.dialog.rechargeInfo;
        // Truncating division, so 59,999 ms counts as 59 seconds.
        long seconds = millisUntilFinished / 1000L;
        info.setExpireTime(seconds);
        dialog.formatCountdown(seconds);
    }

    @Override
    public void onFinish() {
        this.dialog.rechargeInfo.setExpireTime(0L);
        this.dialog.dismiss();
    }
}
