/*
 * Mirrors a switch's checked state into a global feature flag.
 */
package app.live.ui;

import android.widget.CompoundButton;

import app.settings2.FeatureFlags;
import app.util2.ChatUtils;
import live.room.AccountBindActivity;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AccountBindActivity host;

    public CheckedChangeListener(AccountBindActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag turns on only when ChatUtils reports it is initialized and the box is checked;
        // unchecking always clears it.
        FeatureFlags.enabled = ChatUtils.initialized && isChecked;
    }
}
