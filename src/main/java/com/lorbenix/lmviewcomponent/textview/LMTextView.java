/*
 * A plain TextView whose setAppText and setAppHint overloads forward unchanged to setText and
 * setHint, with constructors that pass everything to the superclass.
 */
package com.lorbenix.lmviewcomponent.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// The app's text view: its text and hint are set through setAppText and setAppHint.
public class LMTextView extends TextView {

    public LMTextView(Context context) {
        super(context);
    }

    public LMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
