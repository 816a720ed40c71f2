/*
 * Extends the platform time picker so its inner spinners can be restyled and refilled. Each
 * constructor resolves three view ids by name through ResourceHelper's Resources and looks the
 * matching spinners up inside this view. It keeps the hour and minute spinners in fields and
 * stores all three in pickers. The styling setters loop over pickers through PickerUtils, while
 * setHourMinValue and setMinusValues act directly on the hour and minute fields, and all of them
 * do nothing when the lookups failed.
 */
package app.picker;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import app.assets.ResourceHelper;
import app.datetime.PickerUtils;
import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class TimePickerView extends TimePicker {

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAllNumberPicker();
    }

    public TimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAllNumberPicker();
    }

    /**
     * Holds the hour, minute and third spinner in that order, or stays empty if any id resolved to
     * 0.
     */
    public List<NumberPicker> pickers;
    /**
     * hourPicker and minutePicker stay null unless all three ids resolve; the two direct setters
     * check for that.
     */
    public NumberPicker hourPicker;
    public NumberPicker minutePicker;

    /**
     * Called after super in each constructor, so the lookups search the children the superclass
     * created.
     */
    private void getAllNumberPicker() {
        pickers = new ArrayList<>();
        ResourceHelper resourceHelper = ResourceHelper.getInstance();
        String hourName = StringDecoder.decode("", "");
        String hourType = StringDecoder.decode("", "");
        String hourPackage = StringDecoder.decode("", "");
        Resources hourResources = resourceHelper.getResources();
        int resIdHour = 0;
        try {
            // getIdentifier returns 0 for an unknown name, and the catch keeps any thrown error
            // from aborting construction.
            resIdHour = hourResources.getIdentifier(hourName, hourType, hourPackage);
        } catch (Exception ex) {
            // a failed lookup leaves the id at 0
        }
        String minuteName = StringDecoder.decode("", "");
        String minuteType = StringDecoder.decode("", "");
        String minutePackage = StringDecoder.decode("", "");
        Resources minuteResources = resourceHelper.getResources();
        int resIdMinute = 0;
        try {
            resIdMinute = minuteResources.getIdentifier(minuteName, minuteType, minutePackage);
        } catch (Exception ex) {
            // a failed lookup leaves the id at 0
        }
        String apName = StringDecoder.decode("", "");
        String apType = StringDecoder.decode("", "");
        String apPackage = StringDecoder.decode("", "");
        Resources apResources = resourceHelper.getResources();
        int resIdAP = 0;
        try {
            resIdAP = apResources.getIdentifier(apName, apType, apPackage);
        } catch (Exception ex) {
            // a failed lookup leaves the id at 0
        }
        // Requiring all three ids keeps pickers either full or empty, never partly filled.
        if (resIdHour != 0 && resIdMinute != 0 && resIdAP != 0) {
            hourPicker = findViewById(resIdHour);
            minutePicker = findViewById(resIdMinute);
            NumberPicker ap = findViewById(resIdAP);
            pickers.add(hourPicker);
            pickers.add(minutePicker);
            pickers.add(ap);
        }
    }

    /**
     * Only the lower bound changes; the hour maximum is left as it was.
     */
    public void setHourMinValue(int value) {
        if (null != hourPicker) {
            hourPicker.setMinValue(value);
        }
    }

    /**
     * Replaces the minute range with one slot per string. For example, four strings give max 3 and
     * min 0, with the first string selected. The bounds are set before the displayed values so the
     * range fits the array. A null array throws at values.length.
     */
    public void setMinusValues(String[] values) {
        if (null != minutePicker) {
            minutePicker.setMaxValue(values.length - 1);
            minutePicker.setMinValue(0);
            minutePicker.setDisplayedValues(values);
            minutePicker.setValue(0);
        }
    }

    public void setPickerDividerColor(int color) {
        for (NumberPicker picker : pickers) {
            if (picker != null) {
                PickerUtils.setDividerColor(picker, color);
            }
        }
    }

    /**
     * The value goes to PickerUtils.setDividerColorValue unchanged, once for each non-null
     * spinner.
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
     * The screen width is handed unchanged to PickerUtils for each non-null spinner.
     */
    public void setPickerWidth(int screenWidthPixels) {
        for (NumberPicker picker : pickers) {
            if (picker != null) {
                PickerUtils.setPickerWidth(picker, screenWidthPixels);
            }
        }
    }

}
