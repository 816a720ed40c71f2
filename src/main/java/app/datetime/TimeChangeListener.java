package app.datetime;

import android.widget.TimePicker;

public class TimeChangeListener implements TimePicker.OnTimeChangedListener {

    public final DateTimeDialog dialog;

    public TimeChangeListener(DateTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        dialog.selectedHour = hourOfDay;
        // The minute column shows fixed values, so its value is an index into them
        dialog.selectedSuffix = dialog.pickerValues[minute];
    }
}
