/*
 * Detaching from the window swallows any Exception the AdapterViewFlipper base class throws and
 * calls stopFlipping instead.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterViewFlipper;

public class SafeViewFlipper extends AdapterViewFlipper {

    public SafeViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeViewFlipper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            stopFlipping();
        }
    }
}
