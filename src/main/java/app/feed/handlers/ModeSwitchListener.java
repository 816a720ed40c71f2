/*
 * Writes a debug-settings switch state into the static ImBridge.ready flag, after calling
 * ImBridge.getInstance(), whose result is not kept.
 */
package app.feed.handlers;

import app.im.ImBridge;

import app.ui7.DebugSettingsActivity;

public class ModeSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final DebugSettingsActivity host;

    public ModeSwitchListener(DebugSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        ImBridge.getInstance();
        ImBridge.ready = isChecked;
    }
}
