/*
 * Writes each toggle of the debug switch straight to ConfigManager's shared instance under
 * flagKey, so the stored flag changes as soon as the switch does, with no separate save step.
 */
package app.feed.handlers;

import android.widget.CompoundButton;

import app.ui7.DebugSettingsActivity;
import context.ConfigManager;

/** The debug page's switch for ConfigManager.flagKey: stores what the switch shows. */
public class ConfigSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final DebugSettingsActivity owner;

    public ConfigSwitchListener(DebugSettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton b, boolean checked) {
        ConfigManager.getInstance().putBoolean(ConfigManager.flagKey, checked);
    }
}
