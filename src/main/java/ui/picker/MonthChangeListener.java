/*
 * Stores the picked year in the picker and rebuilds the month wheel for it. The month list runs
 * from startMonth to endMonth when the range lies in one year, from startMonth to 12 in startYear,
 * from 1 to endMonth in endYear, and from 1 to 12 otherwise. The month index is then kept inside
 * the new list, and the day wheel is refreshed through DatePickerView.updateDays with the day
 * bounds of that month. getTime and DayChangeListener branch on the selectedYear set here.
 */
package ui.picker;

import java.util.List;

import wheeladapter.NumberRangeAdapter;
import wheellistener.ItemSelectedListener;

/** 年份滚轮的选择监听器 */
public class MonthChangeListener implements ItemSelectedListener {
    public final DatePickerView picker;
    public final List longMonths, shortMonths;
    public MonthChangeListener(DatePickerView picker, List longMonths, List shortMonths) {
        this.picker = picker;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }
    @Override
    public void onSelected(int index) {
        // e.g. startYear 1990 and index 34 give 2024.
        int year = index + picker.startYear;
        picker.selectedYear = year;
        // Read before the adapter is replaced, so the same position is kept in the new list when
        // it fits.
        int selectedMonth = picker.monthWheel.getCurrentItem();
        if (picker.startYear == picker.endYear) {
            picker.monthWheel.setAdapter(new NumberRangeAdapter(picker.startMonth, picker.endMonth));
            // e.g. index 11 in a new list of 6 months moves to index 5, the last month.
            if (selectedMonth > ((NumberRangeAdapter) picker.monthWheel.getAdapter()).getCount() - 1) {
                selectedMonth = ((NumberRangeAdapter) picker.monthWheel.getAdapter()).getCount() - 1;
                picker.monthWheel.setCurrentItem(selectedMonth);
            }
            // This wheel starts at startMonth, so it is added to the index.
            int month = selectedMonth + picker.startMonth;
            if (picker.startMonth == picker.endMonth) {
                DatePickerView.updateDays(picker, year, month, picker.startDay, picker.endDay, longMonths, shortMonths);
            } else if (month == picker.startMonth) {
                DatePickerView.updateDays(picker, year, month, picker.startDay, 31, longMonths, shortMonths);
            } else {
                DatePickerView.updateDays(picker, year, month, 1, 31, longMonths, shortMonths);
            }
        } else if (year == picker.startYear) {
            picker.monthWheel.setAdapter(new NumberRangeAdapter(picker.startMonth, 12));
            if (selectedMonth > ((NumberRangeAdapter) picker.monthWheel.getAdapter()).getCount() - 1) {
                selectedMonth = ((NumberRangeAdapter) picker.monthWheel.getAdapter()).getCount() - 1;
                picker.monthWheel.setCurrentItem(selectedMonth);
            }
            int month = selectedMonth + picker.startMonth;
            if (month == picker.startMonth) {
                DatePickerView.updateDays(picker, year, month, picker.startDay, 31, longMonths, shortMonths);
            } else {
                DatePickerView.updateDays(picker, year, month, 1, 31, longMonths, shortMonths);
            }
        } else if (year == picker.endYear) {
            picker.monthWheel.setAdapter(new NumberRangeAdapter(1, picker.endMonth));
            if (selectedMonth > ((NumberRangeAdapter) picker.monthWheel.getAdapter()).getCount() - 1) {
                selectedMonth = ((NumberRangeAdapter) picker.monthWheel.getAdapter()).getCount() - 1;
                picker.monthWheel.setCurrentItem(selectedMonth);
            }
            // The endYear wheel starts at month 1.
            int month = selectedMonth + 1;
            if (month == picker.endMonth) {
                DatePickerView.updateDays(picker, year, month, 1, picker.endDay, longMonths, shortMonths);
            } else {
                DatePickerView.updateDays(picker, year, month, 1, 31, longMonths, shortMonths);
            }
        } else {
            // Years between the bounds pass 1, 12 and the month wheel to twitter4j.c_2.o, then
            // take the wheel's current item + 1 as the month.
            twitter4j.c_2.o(1, 12, picker.monthWheel);
            DatePickerView.updateDays(picker, year, picker.monthWheel.getCurrentItem() + 1, 1, 31, longMonths, shortMonths);
        }
    }
}
