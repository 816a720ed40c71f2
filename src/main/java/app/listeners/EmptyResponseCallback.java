/*
 * Callback held for TimeSettingActivity whose onResult does nothing, so any code and response
 * passed to it are dropped.
 */
package app.listeners;

import app.listener2.Callback;

import app.launch.TimeSettingActivity;

public class EmptyResponseCallback implements Callback {
    public final TimeSettingActivity settingsPage;

    public EmptyResponseCallback(TimeSettingActivity settingsPage) {
        this.settingsPage = settingsPage;
    }

    @Override
    public void onResult(int i, Object response) {
    }
}
