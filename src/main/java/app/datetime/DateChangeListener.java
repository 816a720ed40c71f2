/*
 * Keeps the dialog's selected year, month and day in step with the date picker as the user scrolls
 * it. Each change also resets the lowest hour the time picker offers, based on the dialog's
 * starting day and hour, and hides the date picker's hiddenPicker view when it has one.
 */
package app.datetime;

import android.view.View;
import android.widget.DatePicker;

import app.picker.DatePickerView;
import app.picker.TimePickerView;

/**
 * 日期变化监听
 */
public class DateChangeListener implements DatePicker.OnDateChangedListener {

    public final TimePickerView timePicker;
    public final DatePickerView datePicker;
    public final DateTimeDialog dialog;

    public DateChangeListener(DateTimeDialog dialog, TimePickerView timePicker, DatePickerView datePicker) {
        this.dialog = dialog;
        this.timePicker = timePicker;
        this.datePicker = datePicker;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        dialog.selectedYear = year;
        dialog.selectedMonth = monthOfYear;
        // Back on the starting day the hour picker starts at the current hour, otherwise at midnight
        if (dayOfMonth == dialog.initialDay) {
            // Only the day of month is compared with initialDay, not the year or month, and
            // initialHour becomes the lowest selectable hour.
            timePicker.setHourMinValue(dialog.initialHour);
        } else {
            timePicker.setHourMinValue(0);
        }
        dialog.selectedDay = dayOfMonth;

        // Runs on every date change, so the hidden view stays gone after each scroll.
        if (datePicker.hiddenPicker != null) {
            datePicker.hiddenPicker.setVisibility(View.GONE);
        }
    }
}
