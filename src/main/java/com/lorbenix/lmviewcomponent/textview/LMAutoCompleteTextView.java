/*
 * An AppCompatAutoCompleteTextView whose setAppText and setAppHint overloads forward unchanged to
 * setText and setHint; its constructors pass everything to the superclass.
 */
package com.lorbenix.lmviewcomponent.textview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

// The app's auto-complete field on AppCompat.
public class LMAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public LMAutoCompleteTextView(Context context) {
        super(context);
    }

    public LMAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LMAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setText on this view also runs the filter, so the drop-down can open just as it does for
     * typed text.
     */
    public void setAppText(CharSequence text) {
        setText(text);
    }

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
