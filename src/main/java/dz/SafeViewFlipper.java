/*
 * An AdapterViewFlipper whose detach catches any exception thrown by the standard detach handling
 * and then stops flipping, so the error does not propagate out of onDetachedFromWindow.
 */
package dz;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterViewFlipper;

/**
 * 分离窗口出错时停止翻页的AdapterViewFlipper
 *
 */
public class SafeViewFlipper extends AdapterViewFlipper {


    public SafeViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeViewFlipper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
