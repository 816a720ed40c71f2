/*
 * Forwards a debug-settings switch state to LVIMSDK as its private-enable flag.
 * ImBridge.getInstance() runs first, and its result is not kept, before the SDK's shared instance
 * is fetched.
 */
package app.feed.handlers;

import com.im.imlogic.LVIMSDK;

import app.im.ImBridge;

import app.ui7.DebugSettingsActivity;

public class PrivateModeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final DebugSettingsActivity host;

    public PrivateModeListener(DebugSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        ImBridge.getInstance();
        LVIMSDK sdk = LVIMSDK.sharedInstance();
        sdk.setPrivateEnableState(isChecked);
    }
}
