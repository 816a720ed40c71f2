/*
 * Flips the third setting on a TimeSettingActivity, updates its switch image and persists it.
 */
package app.listeners;

import android.view.View;

import app.settings3.PrefsStore;
import app.launch.TimeSettingActivity;

public class ToggleClickListener2 implements View.OnClickListener {
    public final TimeSettingActivity page;

    public ToggleClickListener2(TimeSettingActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        TimeSettingActivity page = this.page;
        // The assignment happens inside the call, so the image and the saved preference below both
        // see the new value; for example, false becomes true in both.
        TimeSettingActivity.applyToggleImage(page, page.switchThird, page.thirdSetting = !page.thirdSetting);
        PrefsStore.getInstance(this.page).putBoolean(PrefsStore.KEY_THIRD_SETTING, this.page.thirdSetting);
    }
}
