/*
 * Click handler for the settings screen's first switch: flips the activity's firstOn, saves it,
 * updates the icon and sends an analytics event.
 */
package app.dialogs;

import android.view.View;

import app.AppRuntime;
import app.boost.SwitchSettingsActivity;
import app.settings3.PrefsStore;
import app.util2.Analytics;

import com.highlive.live.R;

import app.net3.UserManager;

/**
 * Toggles the first switch, stores its state and records the change.
 */
public class FlagToggleListener implements View.OnClickListener {
    public final SwitchSettingsActivity dialog;

    public FlagToggleListener(SwitchSettingsActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Flipped first so storage, icon and event all use the new value.
        dialog.firstOn = !dialog.firstOn;
        // Stored under the current user's id, so each user keeps a separate value.
        PrefsStore.getInstance(AppRuntime.getContext())
                .putBoolean(UserManager.instance.getUserId(), dialog.firstOn);
        if (dialog.firstOn) {
            dialog.firstSwitch.setImageResource(R.drawable.aaqqhh);  // on
        } else {
            dialog.firstSwitch.setImageResource(R.drawable.aaqqgg);
        }
        // Event 152808 when turned on, 152809 when turned off.
        Analytics.track(dialog.firstOn ?
                152808 : 152809);
    }
}
