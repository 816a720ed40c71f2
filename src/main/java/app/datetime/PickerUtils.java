/*
 * Static helpers that restyle Android NumberPicker columns. Two helpers set private fields found
 * by name through reflection, a third colors the private paint and child text fields, and
 * setPickerWidth replaces a picker's layout parameters. Failures are logged rather than thrown, so
 * a missing field leaves the picker's look unchanged.
 */
package app.datetime;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import util.strings.StringDecoder;
import app.logging.FileLogger;
import app.report4.AppUtils;

import java.lang.reflect.Field;

public class PickerUtils {

    /**
     * Set to 0 in the static block; DateTimeDialog reads it into a local while laying out each
     * picker.
     */
    public static final int DEFAULT_PADDING;

    static {
        DEFAULT_PADDING = 0;
    }

    // Replaces a private NumberPicker field, found by name through reflection, with a color drawable
    public static void setDividerColor(NumberPicker picker, int color) {
        // Scans only fields NumberPicker declares itself. If no name matches, the loop ends and
        // nothing changes.
        for (Field pf : NumberPicker.class.getDeclaredFields()) {
            if (pf.getName().equals(StringDecoder.decode("",""))) {
                pf.setAccessible(true);
				try{
					pf.set(picker, new ColorDrawable(color));
				}
				catch(IllegalAccessException e) {
					FileLogger.logMessage("",StringDecoder.decode("","")+e);
				}
                // Stops at the first name match, whether or not the assignment worked.
                break;
            }
        }
    }
	// Sets a private int field of NumberPicker, found by name through reflection
	public static void setDividerColorValue(NumberPicker picker, int color) {
		for (Field pf : NumberPicker.class.getDeclaredFields()) {
			if (pf.getName().equals(StringDecoder.decode("",""))) {
				pf.setAccessible(true);
				try {
					// The int is boxed and stored, so it only works if the matched field takes an
					// int.
					pf.set(picker, color);
				} catch (IllegalAccessException e) {
					FileLogger.logMessage("", StringDecoder.decode("","") + e);
					break;
				}
				break;
			}
		}
	}
    // Colors both the picker's private paint and its child text fields
    public static void setTextColor2(NumberPicker picker, int color) {
        int count = picker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = picker.getChildAt(i);
            try {
                // The field is looked up on the picker's runtime class and read again for every
                // child.
                Field paintField = picker.getClass().getDeclaredField(StringDecoder.decode("",""));
                paintField.setAccessible(true);
                ((Paint) paintField.get(picker)).setColor(color);
                ((EditText) child).setTextColor(color);
                picker.invalidate();
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                androidx.browser.trusted.p_2.e("", "", new StringBuilder(), e, "");
            }
        }
    }

    public static void setPickerWidth(NumberPicker picker, int width) {
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picker.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(-2, -2);
            }
            // Replaces any existing parameters with new ones, with resolveColor applied to the
            // width and -2 (WRAP_CONTENT) as the height.
            params = new LinearLayout.LayoutParams(AppUtils.resolveColor(width), -2);
            picker.setLayoutParams(params);
        } catch (Exception e) {
            androidx.browser.trusted.p_2.e("", "", new StringBuilder(), e, "");
        }
    }
}
