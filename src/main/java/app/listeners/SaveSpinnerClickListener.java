/*
 * Saves the times picked in a TimeSettingActivity dialog. It copies four wheel positions into the
 * activity's fields, records setting 3 as on, and stores the four values in PrefsStore. Then, on
 * the UI thread, it writes the formatted range into the summary text and closes the dialog.
 */
package app.listeners;

import android.view.View;

import com.hl.security.util.CustomAlertDialog;

import app.settings3.PrefsStore;

import app.launch.TimeSettingActivity;

import util.strings.StringDecoder;

public class SaveSpinnerClickListener implements View.OnClickListener {
    public final TimeSettingActivity settingsPage;
    public final CustomAlertDialog dialog;

    public SaveSpinnerClickListener(TimeSettingActivity settingsPage, CustomAlertDialog dialog) {
        this.settingsPage = settingsPage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Selected positions are stored as the values themselves. Example: position 8 on a wheel
        // is saved as 8.
        settingsPage.startHour = settingsPage.hourWheel.getSelectedItemPosition();
        settingsPage.startMinute = settingsPage.endHourWheel.getSelectedItemPosition();
        settingsPage.endHour = settingsPage.minuteWheel.getSelectedItemPosition();
        settingsPage.endMinute = settingsPage.endMinuteWheel.getSelectedItemPosition();
        // Called with true, so saving a time range always turns setting 3 on.
        TimeSettingActivity.saveSetting(settingsPage, 3, true);
        // The fields are set first, so these writes and the summary text use the same numbers.
        PrefsStore.getInstance(settingsPage).putInt(PrefsStore.KEY_START_HOUR, settingsPage.startHour);
        PrefsStore.getInstance(settingsPage).putInt(PrefsStore.KEY_START_MINUTE, settingsPage.startMinute);
        PrefsStore.getInstance(settingsPage).putInt(PrefsStore.KEY_END_HOUR, settingsPage.endHour);
        PrefsStore.getInstance(settingsPage).putInt(PrefsStore.KEY_END_MINUTE, settingsPage.endMinute);
        // runOnUiThread runs the block at once when called on the UI thread, as from this click,
        // and otherwise posts it.
        settingsPage.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When summaryText is null, this listener neither updates the text nor dismisses
                // the dialog.
                if (settingsPage.summaryText != null) {
                    // Start time first, then a separator string, then the end time, each from
                    // formatTime.
                    settingsPage.summaryText.setAppText((TimeSettingActivity.formatTime(settingsPage.startHour, settingsPage.startMinute) + StringDecoder.decode("", "")) + TimeSettingActivity.formatTime(settingsPage.endHour, settingsPage.endMinute));
                    dialog.dismiss();
                }
            }
        });
    }
}
