/*
 * Saves a debug-settings switch state as a boolean under PrefsStore.KEY_PRIMARY_SWITCH in the
 * PrefsStore obtained with the application context. It then shows a decoded toast through the host
 * activity on every change, checked or unchecked.
 */
package app.feed.handlers;

import android.widget.CompoundButton;

import app.AppRuntime;

import app.settings3.PrefsStore;

import app.ui7.DebugSettingsActivity;

import util.strings.StringDecoder;

public class PrimarySettingListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugSettingsActivity host;

    public PrimarySettingListener(DebugSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
        prefs.putBoolean(PrefsStore.KEY_PRIMARY_SWITCH, isChecked);
        host.showToast(StringDecoder.decode("", ""));
    }
}
