/*
 * Handles a selection on the month wheel. From the index it works out the month number and that
 * month's first and last selectable day, using the picker's bounds and selectedYear. It then calls
 * DatePickerView.updateDays so the day wheel fits that month and year.
 */
package ui.picker;

import java.util.List;

import wheellistener.ItemSelectedListener;

public class DayChangeListener implements ItemSelectedListener {

    public final DatePickerView picker;
    public final List longMonths;

    public final List shortMonths;

    public DayChangeListener(DatePickerView picker, List longMonths, List shortMonths) {
        this.picker = picker;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onSelected(int index) {
        // index + 1 is the month only when the wheel starts at January; the first two branches
        // shift it for a wheel that starts at startMonth.
        int selectedDay = index + 1;
        if (picker.startYear == picker.endYear) {
            // e.g. startMonth 4 and index 2 give month 6.
            int selectedMonth = selectedDay + picker.startMonth - 1;
            // A single-month range uses both startDay and endDay.
            if (picker.startMonth == picker.endMonth) {
                DatePickerView.updateDays(picker, picker.selectedYear, selectedMonth, picker.startDay, picker.endDay, longMonths, shortMonths);
            } else if (picker.startMonth == selectedMonth) {
                // First month of a longer range starts at startDay; 31 lets updateDays cap the
                // month at its real length.
                DatePickerView.updateDays(picker, picker.selectedYear, selectedMonth, picker.startDay, 31, longMonths, shortMonths);
            } else if (picker.endMonth == selectedMonth) {
                // Last month of the range ends at endDay.
                DatePickerView.updateDays(picker, picker.selectedYear, selectedMonth, 1, picker.endDay, this.longMonths, this.shortMonths);
            } else {
                DatePickerView.updateDays(picker, picker.selectedYear, selectedMonth, 1, 31, this.longMonths, this.shortMonths);
            }
        } else if (picker.selectedYear == picker.startYear) {
            int selectedMonth = selectedDay + picker.startMonth - 1;
            if (selectedMonth == picker.startMonth) {
                DatePickerView.updateDays(picker, picker.selectedYear, selectedMonth, picker.startDay, 31, this.longMonths, this.shortMonths);
            } else {
                DatePickerView.updateDays(picker, picker.selectedYear, selectedMonth, 1, 31, this.longMonths, this.shortMonths);
            }
        } else if (picker.selectedYear == picker.endYear) {
            if (selectedDay == picker.endMonth) {
                DatePickerView.updateDays(picker, picker.selectedYear, picker.monthWheel.getCurrentItem() + 1, 1, picker.endDay, this.longMonths, this.shortMonths);
            } else {
                DatePickerView.updateDays(picker, picker.selectedYear, picker.monthWheel.getCurrentItem() + 1, 1, 31, this.longMonths, this.shortMonths);
            }
        } else {
            // Years strictly between the bounds get whole months from day 1.
            DatePickerView.updateDays(picker, picker.selectedYear, selectedDay, 1, 31, this.longMonths, this.shortMonths);
        }
    }
}
