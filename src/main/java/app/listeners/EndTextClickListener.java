package app.listeners;

import android.view.View;

import com.hl.security.util.CustomAlertDialog;

import app.launch.TimeSettingActivity;
import app.settings3.PrefsStore;
import util.strings.StringDecoder;

/**
 * The end-side (confirm) button of the time-range dialog: reads the wheels the way LayoutDialogClickListener set them,
 * stores the range where TimeSettingActivity.onCreate reads it, shows it and sends it while the range is in force.
 */
public class EndTextClickListener implements View.OnClickListener {

    public final TimeSettingActivity page;
    public final CustomAlertDialog dialog;

    public EndTextClickListener(TimeSettingActivity page, CustomAlertDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TimeSettingActivity page = this.page;
        page.startHour = page.hourWheel.getSelectedItemPosition();
        page.startMinute = page.endHourWheel.getSelectedItemPosition();
        page.endHour = page.minuteWheel.getSelectedItemPosition();
        page.endMinute = page.endMinuteWheel.getSelectedItemPosition();
        PrefsStore prefs = PrefsStore.get(page);
        prefs.putInt(PrefsStore.KEY_START_HOUR, page.startHour);
        prefs.putInt(PrefsStore.KEY_START_MINUTE, page.endMinute);
        prefs.putInt(PrefsStore.KEY_END_HOUR, page.endHour);
        prefs.putInt(PrefsStore.KEY_END_MINUTE, page.startMinute);
        if (page.summaryText != null) {
            page.summaryText.setAppText(TimeSettingActivity.formatTime(page.startHour, page.endMinute)
                    + StringDecoder.decode("", "") + TimeSettingActivity.formatTime(page.endHour, page.startMinute));
        }
        if (page.secondSetting) {
            TimeSettingActivity.saveSetting(page, 3, true);
        }
        dialog.dismiss();
    }
}
