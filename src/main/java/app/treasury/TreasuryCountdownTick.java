/*
 * Countdown listener for a treasury dialog: each tick writes the remaining time into the dialog's
 * countdown text, and finishing dismisses the dialog.
 */
package app.treasury;

import android.widget.TextView;

import com.highlive.live.R;
import com.valnelor.video.chat.presenter.treasury.TreasuryViewDialog;

import app.codec.TextHelper;
import app.util2.CountdownTimer;
import app.assets.ResourceHelper;

import java.util.Locale;

public class TreasuryCountdownTick implements CountdownTimer.TickListener {
    public final TreasuryViewDialog dialog;
    public TreasuryCountdownTick(TreasuryViewDialog d) { this.dialog = d; }
    @Override public void onTick(long ms) {
        TextView tv = dialog.countdownText;
        ResourceHelper rh = ResourceHelper.getInstance();
        long days=0,hours=0,minutes=0,sec=0; long s=ms/1000L;
        // Splits whole seconds into parts, e.g. 90061000 ms gives 90061 s, which is 1 day, 1 hour,
        // 1 minute and 1 second; when ms/1000 is negative all four stay zero.
        if(s>=0){days=s/86400L;hours=(s-days*86400L)/3600L;minutes=(s%3600L)/60L;sec=s%60L;}
        // The format pattern receives days, hours, minutes and seconds in that order, and the
        // result fills the localized string resource.
        tv.setText(rh.getFormattedString(R.string.iiiiee,new Object[]{String.format(Locale.US, TextHelper.combine("",""),days,hours,minutes,sec)}));
    }
    @Override public void onFinish(){ dialog.dismiss();}
}
