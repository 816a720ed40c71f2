/*
 * An AdapterViewFlipper that catches any exception thrown while it detaches from the window. It
 * writes the exception text to a file log and then calls stopFlipping, so automatic flipping halts
 * even though the normal detach path failed.
 */
package app.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterViewFlipper;

import app.logging.FileLogger;
import util.strings.StringDecoder;

public class SafeViewFlipper extends AdapterViewFlipper {
    public static final String TAG = StringDecoder.a("", "");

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
            FileLogger.logMessage(TAG, StringDecoder.a("", "") + e.toString());
            stopFlipping();
        }
    }
}
