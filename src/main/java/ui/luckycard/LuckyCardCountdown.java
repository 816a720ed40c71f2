/*
 * Updates a lucky-card dialog's result text with the remaining time on each countdown tick. On
 * finish it shows the same string resource with a fixed value and stops the dialog's countdown.
 */
package ui.luckycard;

import com.highlive.live.R;
import com.hl.pay.lucky.LuckyCardDialog;

import app.util2.CountdownTimer;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

public class LuckyCardCountdown implements CountdownTimer.TickListener {
    public final LuckyCardDialog dialog;

    public LuckyCardCountdown(LuckyCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,999 ms is shown as 59 seconds.
        int remainingSeconds = (int) (millisUntilFinished / 1000);
        String timeString = CountdownTimer.formatHms(remainingSeconds);

        String format = ResourceHelper.getInstance().getFormattedString(R.string.eellcc, timeString);
        dialog.resultText.setText(format);
    }

    @Override
    public void onFinish() {
        String format = ResourceHelper.getInstance().getFormattedString(R.string.eellcc, StringDecoder.decode("", ""));
        dialog.resultText.setText(format);
        dialog.cancelCountDown();
    }
}
