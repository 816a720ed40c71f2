/*
 * Positive-button handler for the time wheel dialog built by ShowSpinnerDialogOnClickListener. It
 * copies the four wheel positions into the host TimeRangeActivity and stores each one in
 * PrefsStore. It then updates rangeText on the UI thread with the start and end times joined by a
 * decoded separator. The wheel fields must already be set by that dialog before this runs.
 */
package app.listeners;

import android.content.DialogInterface;

import app.settings3.PrefsStore;
import app.launch.TimeRangeActivity;
import app.launch.TimeSettingActivity;
import app.text.TextDecoder;

import java.util.Objects;

public class SaveSelectionOnClickListener implements DialogInterface.OnClickListener {

    public final TimeRangeActivity owner;

    public SaveSelectionOnClickListener(TimeRangeActivity target) {
        this.owner = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positions follow the order given to setupWheelPair, not the field names: the second
        // wheel holds the start minute and the third holds the end hour. Each position index is
        // stored directly as the value.
        owner.startHour = owner.startHourWheel.getSelectedItemPosition();
        owner.startMinute = owner.endHourWheel.getSelectedItemPosition();
        owner.endHour = owner.startMinuteWheel.getSelectedItemPosition();
        owner.endMinute = owner.endMinuteWheel.getSelectedItemPosition();
        Objects.requireNonNull(owner);
        String str = "";
        String str2 = "";
        TextDecoder.decode(str, str2);
        TextDecoder.decode(str, str2);
        TextDecoder.decode(str, str2);
        TextDecoder.decode(str, str2);
        TextDecoder.decode(str, str2);
        // The same four fields also place the wheels the next time
        // ShowSpinnerDialogOnClickListener opens the dialog.
        PrefsStore.getInstance(owner).putInt(PrefsStore.KEY_START_HOUR, owner.startHour);
        PrefsStore.getInstance(owner).putInt(PrefsStore.KEY_START_MINUTE, owner.startMinute);
        PrefsStore.getInstance(owner).putInt(PrefsStore.KEY_END_HOUR, owner.endHour);
        PrefsStore.getInstance(owner).putInt(PrefsStore.KEY_END_MINUTE, owner.endMinute);
        owner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // rangeText may be null, and then the label update is skipped. formatTime renders
                // each hour and minute pair.
                if (owner.rangeText != null) {
                    owner.rangeText.setAppText(
                            TimeSettingActivity.formatTime(owner.startHour, owner.startMinute)
                                    + TextDecoder.decode("", "")
                                    + TimeSettingActivity.formatTime(owner.endHour, owner.endMinute)
                    );
                }
            }
        });
    }
}
