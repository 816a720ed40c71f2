/*
 * Holds the bounds and wheels of a year, month, day, hour, minute and second picker, builds the
 * selected date-time as text and resizes the day wheel for the chosen month. The wheel fields are
 * set outside the constructor and must exist before getTime or updateDays runs.
 * MonthChangeListener sets selectedYear and calls updateDays when the year wheel changes, and
 * DayChangeListener calls updateDays when the month wheel changes.
 */
package ui.picker;

import android.view.View;

import wheeladapter.NumberRangeAdapter;
import widget.WheelPickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class DatePickerView {

    /**
     * Bounds of the selectable range. Months and days count from 1; the listeners apply startMonth
     * and startDay only in startYear, and endMonth and endDay only in endYear.
     */
    public int startYear = 1900;
    public int endYear = 2100;
    public int startMonth = 1;
    public int endMonth = 12;
    public int startDay = 1;
    public int endDay = 31;
    public View view;

    public int textSize = 18;

    public boolean[] visibleFields;

    public int pickerType;
    public float lineSpacingMultiplier = 1.6F;
    public int itemsVisible,lineSpacing;
    public WheelPickerView.DividerType dividerType;
    public int gravity;
    /**
     * Year shown on the year wheel, written by MonthChangeListener and compared with startYear in
     * getTime.
     */
    public int selectedYear;
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public WheelPickerView yearWheel;
    public WheelPickerView monthWheel;
    public WheelPickerView dayWheel;
    public WheelPickerView hourWheel;
    public WheelPickerView minuteWheel;
    public WheelPickerView secondWheel;

    public DatePickerView(View view, boolean[] visibleFields, int pickerType, int textSize) {
        this.view = view;
        this.visibleFields = visibleFields;
        this.pickerType = pickerType;
        this.textSize = textSize;
        this.view = view;
    }

    /**
     * Builds "year-month-day hour:minute:second" with no zero padding, e.g. 2024-3-5 9:7:0, by
     * adding each wheel's index to the value its list starts at.
     */
    public String getTime() {
        StringBuffer sb = new StringBuffer();
        // In startYear the month wheel starts at startMonth, so its index is offset by startMonth.
        if (this.selectedYear == this.startYear) {
            // The sum equals startMonth only at month index 0, the first selectable month, where
            // the day wheel starts at startDay.
            if (this.monthWheel.getCurrentItem() + this.startMonth == this.startMonth) {
                sb.append(this.startYear + this.yearWheel.getCurrentItem())
                        .append("-")
                        .append(this.startMonth + this.monthWheel.getCurrentItem())
                        .append("-")
                        .append(this.startDay + this.dayWheel.getCurrentItem())
                        .append(" ")
                        .append(this.hourWheel.getCurrentItem())
                        .append(":")
                        .append(this.minuteWheel.getCurrentItem())
                        .append(":")
                        .append(this.secondWheel.getCurrentItem());
            } else {
                // Later months of startYear start their day wheel at 1.
                sb.append(this.startYear + this.yearWheel.getCurrentItem())
                        .append("-")
                        .append(this.startMonth + this.monthWheel.getCurrentItem())
                        .append("-")
                        .append(this.dayWheel.getCurrentItem() + 1)
                        .append(" ")
                        .append(this.hourWheel.getCurrentItem())
                        .append(":")
                        .append(this.minuteWheel.getCurrentItem())
                        .append(":")
                        .append(this.secondWheel.getCurrentItem());
            }
        } else {
            // Other years have month and day wheels that start at 1, so each value is its index +
            // 1.
            sb.append(this.startYear + this.yearWheel.getCurrentItem())
                    .append("-")
                    .append(this.monthWheel.getCurrentItem() + 1)
                    .append("-")
                    .append(this.dayWheel.getCurrentItem() + 1)
                    .append(" ")
                    .append(this.hourWheel.getCurrentItem())
                    .append(":")
                    .append(this.minuteWheel.getCurrentItem())
                    .append(":")
                    .append(this.secondWheel.getCurrentItem());
        }
        return sb.toString();
    }

    /**
     * Sets the day wheel's top day to the smaller of the month's length and endDay, passes
     * startDay, that top day and the wheel to twitter4j.c_2.o, and then pulls the selected index
     * back inside the new adapter's count.
     */
    public static void updateDays(DatePickerView picker, int finalYear, int finalMonth, int startDay, int endDay, List longMonths, List shortMonths) {
        int selectedDay = picker.dayWheel.getCurrentItem();
        int maxDay;
        // Months are matched as strings, so both lists must hold values such as "1" to "12"; a
        // month in neither list is treated as February.
        if (longMonths.contains(String.valueOf(finalMonth))) {
            maxDay = 31;
            if (endDay > 31) {
                maxDay = 31;
            } else {
                maxDay = endDay;
            }
            twitter4j.c_2.o(startDay, maxDay, picker.dayWheel);
        } else if (shortMonths.contains(String.valueOf(finalMonth))) {
            maxDay = 30;
            if (endDay > 30) {
                maxDay = 30;
            } else {
                maxDay = endDay;
            }
            twitter4j.c_2.o(startDay, maxDay, picker.dayWheel);
        } else if (finalYear % 4 == 0 && finalYear % 100 != 0 || finalYear % 400 == 0) {
            maxDay = 29;
            if (endDay > 29) {
                maxDay = 29;
            } else {
                maxDay = endDay;
            }
            twitter4j.c_2.o(startDay, maxDay, picker.dayWheel);
        } else {
            maxDay = 28;
            if (endDay > 28) {
                maxDay = 28;
            } else {
                maxDay = endDay;
            }
            twitter4j.c_2.o(startDay, maxDay, picker.dayWheel);
        }

        maxDay = selectedDay;
        // An index past the new last item moves to the last item; e.g. index 30 with a 30-item
        // adapter becomes 29.
        if (selectedDay > ((NumberRangeAdapter) picker.dayWheel.getAdapter()).getCount() - 1) {
            maxDay = ((NumberRangeAdapter) picker.dayWheel.getAdapter()).getCount() - 1;
            picker.dayWheel.setCurrentItem(maxDay);
        }

    }
}
