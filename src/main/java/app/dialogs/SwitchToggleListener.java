/*
 * Click handler for the second switch: flips secondOn, hands the new value to
 * ChatHelper.appendAndSubmit, swaps the icon and sends an event.
 */
package app.dialogs;

import android.view.View;

import app.AppRuntime;
import app.boost.SwitchSettingsActivity;
import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.util2.Analytics;

import com.highlive.live.R;

import app.net3.UserManager;

/**
 * Toggles the second switch, stores its state and records the change.
 */
public class SwitchToggleListener implements View.OnClickListener {
    public final SwitchSettingsActivity dialog;

    public SwitchToggleListener(SwitchSettingsActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Flipped first so the saved value, icon and event all match.
        dialog.secondOn = !dialog.secondOn;
        PrefsStore store = PrefsStore.getInstance(AppRuntime.getContext());
        // Unlike the first switch, the new state goes as the last argument of this call rather
        // than through putBoolean.
        ChatHelper.appendAndSubmit("", "",
                androidx.browser.trusted.p_2.c(store, UserManager.instance.getUserId()),
                "", "", store, dialog.secondOn);
        if (dialog.secondOn) {
            dialog.secondSwitch.setImageResource(R.drawable.aaqqhh);  // on
        } else {
            dialog.secondSwitch.setImageResource(R.drawable.aaqqgg);
        }
        // Event 152810 when on, 152811 when off.
        Analytics.track(dialog.secondOn ?
                152810 : 152811);
    }
}
