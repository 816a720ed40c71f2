/*
 * Stores a debug checkbox state under the setting key in PrefsStore, then has the debug settings
 * activity apply a decoded value.
 */
package app.feed.handlers;

import android.widget.CompoundButton;

import app.AppRuntime;
import util.strings.StringDecoder;
import app.settings3.PrefsStore;
import app.ui7.DebugSettingsActivity;

public class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final DebugSettingsActivity owner;

    public SettingCheckListener(DebugSettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton b, boolean checked) {
        // Both checked and unchecked states are written on each toggle.
        PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_SETTING, checked);
        owner.applyValue(StringDecoder.decode("", ""));
    }
}
