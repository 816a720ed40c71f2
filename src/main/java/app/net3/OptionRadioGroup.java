package app.net3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The group of options that GroupSettingActivity's layout holds (the group's join setting); its listener is told which
 * option was checked.
 */
public class OptionRadioGroup extends RadioGroup {

    public OptionRadioGroup(Context context) {
        super(context);
    }

    public OptionRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
