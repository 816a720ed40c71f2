/*
 * Flips the first setting on a TimeSettingActivity and stores it under KEY_FIRST_SETTING. It then
 * shows or hides the matching panel, updates the switch image and calls saveSetting.
 */
package app.listeners;

import android.content.ContentValues;
import android.view.View;

import app.settings3.PrefsStore;
import app.launch.TimeSettingActivity;
import util.strings.StringDecoder;

public class SwitchClickListener implements View.OnClickListener {
    public final TimeSettingActivity page;

    public SwitchClickListener(TimeSettingActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        this.page.firstSetting = !this.page.firstSetting;
        StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode("", ""), this.page.firstSetting ? 1 : 2);
        values.put(StringDecoder.decode("", ""), 1);
        PrefsStore.getInstance(this.page).putBoolean(PrefsStore.KEY_FIRST_SETTING, this.page.firstSetting);
        View view2 = this.page.firstPanel;
        // The panel may be absent, in which case only its visibility step is skipped.
        if (view2 != null) {
            view2.setVisibility(this.page.firstSetting ? View.VISIBLE : View.GONE);
        }
        TimeSettingActivity timeSettingActivity = this.page;
        TimeSettingActivity.applyToggleImage(timeSettingActivity, timeSettingActivity.switchFirst, timeSettingActivity.firstSetting);
        TimeSettingActivity timeSettingActivity2 = this.page;
        // saveSetting receives the negated flag: turning the setting on passes false, and turning
        // it off passes true.
        TimeSettingActivity.saveSetting(timeSettingActivity2, 1, !timeSettingActivity2.firstSetting);
    }
}
