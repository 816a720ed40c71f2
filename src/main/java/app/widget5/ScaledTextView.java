/*
 * setTextSize writes c_2.a(2, size) straight to the paint. It skips the update when the paint size
 * is unchanged and invalidates only once a layout exists.
 */
package app.widget5;

import android.content.Context;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

import twitter4j.c_2;

public class ScaledTextView extends LMTextView {
    public ScaledTextView(Context context) {
        super(context);
    }

    @Override
    public void setTextSize(float size) {
        float scaledSize = c_2.a(2, size);
        if (scaledSize != getPaint().getTextSize()) {
            getPaint().setTextSize(scaledSize);
            if (getLayout() != null)
                invalidate();
        }
    }
}
