/*
 * Copies each date the picker reports into the owning DatePickerDialog2's year, month (zero-based)
 * and day fields, and sets dateChanged. The dialog then works from the user's choice instead of
 * its initial values.
 */
package app.report4;

import android.widget.DatePicker;

public class DateChangeListener implements DatePicker.OnDateChangedListener {
    public final DatePickerDialog2 owner;

    public DateChangeListener(DatePickerDialog2 datePickerDialog2) {
        this.owner = datePickerDialog2;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int i, int i2, int i3) {
        DatePickerDialog2 datePickerDialog2 = this.owner;
        datePickerDialog2.year = i;
        datePickerDialog2.month = i2;
        datePickerDialog2.day = i3;
        datePickerDialog2.dateChanged = true;
    }
}
