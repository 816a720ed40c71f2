/*
 * On click, shows the loading indicator and posts a settings request whose result flips the
 * activity's toggle through ToggleSwitchCallback.
 */
package app.listeners;

import android.view.View;

import app.launch.ToggleSettingsActivity;
import app.settings.SettingsSync;
import util.strings.StringDecoder;

public class RefreshClickListener implements View.OnClickListener {
    public final ToggleSettingsActivity activity;
    public RefreshClickListener(ToggleSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToggleSettingsActivity activity = this.activity;
        // Loading is shown first because ToggleSwitchCallback dismisses it whatever the result.
        activity.showLoadingSafely();
        SettingsSync.postRequest(StringDecoder.decode("", ""), new ToggleSwitchCallback(activity));
    }
}
