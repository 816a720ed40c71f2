/*
 * Applies a result to the first setting of TimeSettingActivity. When the code is 1 and the data is
 * a StateInfo, it posts work through MainHandler. That work sets the setting on for kind 0 and off
 * for any other kind. It then updates the toggle image, the stored preference and the panel
 * visibility to match.
 */
package app.listeners;

import android.view.View;

import app.settings3.PrefsStore;

import app.listener2.Callback;

import app.launch.TimeSettingActivity;

import app.task5.MainHandler;

public class SettingsCallback implements Callback {
    public final TimeSettingActivity settingsPage;

    public SettingsCallback(TimeSettingActivity settingsPage) {
        this.settingsPage = settingsPage;
    }

    @Override
    public void onResult(int i, Object data) {
        // Any other code or data type is ignored and the current setting stays unchanged.
        if (i == 1 && (data instanceof StateInfo)) {
            // The update runs later through MainHandler.post2, not inside onResult.
            MainHandler.post2(new Runnable() {
                @Override
                public void run() {
                    StateInfo info = (StateInfo) data;
                    TimeSettingActivity page = SettingsCallback.this.settingsPage;
                    boolean z = true;
                    // Example: kind 0 makes firstSetting true, and kind 2 makes it false.
                    if (info.kind != 0) {
                        z = false;
                    }
                    page.firstSetting = z;
                    TimeSettingActivity.applyToggleImage(SettingsCallback.this.settingsPage, SettingsCallback.this.settingsPage.switchFirst, SettingsCallback.this.settingsPage.firstSetting);
                    PrefsStore.getInstance(SettingsCallback.this.settingsPage).putBoolean(PrefsStore.KEY_FIRST_SETTING, SettingsCallback.this.settingsPage.firstSetting);
                    if (SettingsCallback.this.settingsPage.firstPanel != null) {
                        // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
                        SettingsCallback.this.settingsPage.firstPanel.setVisibility(SettingsCallback.this.settingsPage.firstSetting ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }
}
