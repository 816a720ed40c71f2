/*
 * Flips the second setting of TimeSettingActivity on click and saves it to PrefsStore. It then
 * shows or hides the second panel to match, updates the switch image, and passes the new state to
 * saveSetting for setting 3.
 */
package app.listeners;

import android.content.ContentValues;
import android.view.View;

import app.settings3.PrefsStore;

import app.launch.TimeSettingActivity;

import util.strings.StringDecoder;

public class ToggleClickListener implements View.OnClickListener {
    public final TimeSettingActivity settingsPage;

    public ToggleClickListener(TimeSettingActivity settingsPage) {
        this.settingsPage = settingsPage;
    }

    @Override
    public void onClick(View view) {
        // The flip comes first, so every later step reads the new value.
        this.settingsPage.secondSetting = !this.settingsPage.secondSetting;
        StringDecoder.decode("", "");
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(!this.settingsPage.secondSetting ? 2 : 1));
        contentValues.put(StringDecoder.decode("", ""), 2);
        PrefsStore.getInstance(this.settingsPage).putBoolean(PrefsStore.KEY_SECOND_SETTING, this.settingsPage.secondSetting);
        if (this.settingsPage.secondPanel != null) {
            // GONE removes the panel from layout while the setting is off.
            this.settingsPage.secondPanel.setVisibility(this.settingsPage.secondSetting ? View.VISIBLE : View.GONE);
        }
        TimeSettingActivity.applyToggleImage(this.settingsPage, this.settingsPage.switchSecond, this.settingsPage.secondSetting);
        // Example: turning the setting off calls saveSetting(page, 3, false).
        // SaveSpinnerClickListener makes the same call with true.
        TimeSettingActivity.saveSetting(this.settingsPage, 3, this.settingsPage.secondSetting);
    }
}
