/*
 * Extends the platform date picker so its inner number spinners can be restyled. Construction
 * turns off saved-state handling and resolves three view ids by name through the shared
 * ResourceHelper's Resources. It then finds those spinners inside this view, hides the one found
 * under the day id and keeps all three in pickers. The public setters walk pickers and pass each
 * non-null spinner to PickerUtils, so they only take effect when all three lookups succeeded.
 */
package app.picker;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import app.assets.ResourceHelper;
import app.datetime.PickerUtils;
import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DatePickerView extends DatePicker {

    /**
     * Spinner found under the day id; it is hidden and is also the first entry of pickers. It
     * stays null if any lookup fails.
     */
    public NumberPicker hiddenPicker;
    /**
     * Holds the spinners in day, month, year order, or nothing at all if any id resolved to 0.
     */
    public List<NumberPicker> pickers;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Together these calls keep the framework from saving or restoring this view's state, both
        // on its own and during its parent's save pass.
        setSaveFromParentEnabled(false);
        setSaveEnabled(false);
        getAllNumberPicker();
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSaveFromParentEnabled(false);
        setSaveEnabled(false);
        getAllNumberPicker();
    }

    /**
     * Runs from each constructor after super, so findViewById searches the view tree the
     * superclass built.
     */
    private void getAllNumberPicker() {
        pickers = new ArrayList<>();
        ResourceHelper resourceHelper = ResourceHelper.getInstance();
        String dayName = StringDecoder.decode("", "");
        String dayType = StringDecoder.decode("", "");
        String dayPackage = StringDecoder.decode("", "");
        Resources dayResources = resourceHelper.getResources();
        int resIdDay = 0;
        try {
            // getIdentifier returns 0 for an unknown name; the catch keeps any thrown error from
            // aborting construction.
            resIdDay = dayResources.getIdentifier(dayName, dayType, dayPackage);
        } catch (Exception ex) {
            // a failed lookup leaves the id at 0
        }
        String monthName = StringDecoder.decode("", "");
        String monthType = StringDecoder.decode("", "");
        String monthPackage = StringDecoder.decode("", "");
        Resources monthResources = resourceHelper.getResources();
        int resIdMonth = 0;
        try {
            resIdMonth = monthResources.getIdentifier(monthName, monthType, monthPackage);
        } catch (Exception ex) {
            // a failed lookup leaves the id at 0
        }
        String yearName = StringDecoder.decode("", "");
        String yearType = StringDecoder.decode("", "");
        String yearPackage = StringDecoder.decode("", "");
        Resources yearResources = resourceHelper.getResources();
        int resIdYear = 0;
        try {
            resIdYear = yearResources.getIdentifier(yearName, yearType, yearPackage);
        } catch (Exception ex) {
            // a failed lookup leaves the id at 0
        }
        // If any id is 0, nothing is added and every setter below loops over an empty list.
        if (resIdYear != 0 && resIdMonth != 0 && resIdDay != 0) {
            hiddenPicker = findViewById(resIdDay);
            NumberPicker month = findViewById(resIdMonth);
            NumberPicker year = findViewById(resIdYear);
            hiddenPicker.setVisibility(View.GONE);
            pickers.add(hiddenPicker);
            pickers.add(month);
            pickers.add(year);
        }
    }

    public void setPickerDividerColor(int color) {
        for (NumberPicker picker : pickers) {
            // findViewById can return null when an id resolves but no such child exists here, so
            // null entries are skipped.
            if (picker != null) {
                PickerUtils.setDividerColor(picker, color);
            }
        }
    }

    /**
     * The value goes to PickerUtils.setDividerColorValue unchanged.
     */
    public void setPickerDividerHeight(int dpValue) {
        for (NumberPicker picker : pickers) {
            if (picker != null) {
                PickerUtils.setDividerColorValue(picker, dpValue);
            }
        }
    }

    public void setPickerTextColor(int color) {
        for (NumberPicker picker : pickers) {
            if (picker != null) {
                getContext();
                PickerUtils.setTextColor2(picker, color);
            }
        }
    }

    /**
     * The width is passed through unchanged for every spinner, the hidden one included.
     */
    public void setPickerWidth(int screenWidthPixels) {
        for (NumberPicker picker : pickers) {
            if (picker != null) {
                PickerUtils.setPickerWidth(picker, screenWidthPixels);
            }
        }
    }

}
