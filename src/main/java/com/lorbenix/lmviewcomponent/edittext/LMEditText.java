package com.lorbenix.lmviewcomponent.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

// The app's input field: its text and hint are set through setAppText and setAppHint, as on LMTextView.
public class LMEditText extends EditText {

    public LMEditText(Context context) {
        super(context);
    }

    public LMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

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
