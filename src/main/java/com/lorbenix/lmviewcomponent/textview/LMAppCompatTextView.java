/*
 * An AppCompatTextView whose setAppText and setAppHint overloads forward unchanged to setText and
 * setHint, so either name gives the same result; the constructors pass everything to the
 * superclass.
 */
package com.lorbenix.lmviewcomponent.textview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

// The app's text view on AppCompat: its text and hint are set through setAppText and setAppHint.
public class LMAppCompatTextView extends AppCompatTextView {

    public LMAppCompatTextView(Context context) {
        super(context);
    }

    public LMAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LMAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAppText(CharSequence text) {
        setText(text);
    }

    /**
     * The id is looked up in the view's resources; an id with no string throws
     * Resources.NotFoundException.
     */
    public void setAppText(int resId) {
        setText(resId);
    }

    public void setAppHint(CharSequence hint) {
        setHint(hint);
    }

    public void setAppHint(int resId) {
        setHint(resId);
    }
}
