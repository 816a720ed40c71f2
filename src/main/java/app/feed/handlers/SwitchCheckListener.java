/*
 * Stores a debug switch state under the switch key in PrefsStore; unlike the other check listeners
 * it has the activity apply nothing afterward.
 */
package app.feed.handlers;

import android.widget.CompoundButton;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.ui7.DebugSettingsActivity;

public class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final DebugSettingsActivity owner;

    public SwitchCheckListener(DebugSettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton b, boolean checked) {
        PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_SWITCH, checked);
    }
}
