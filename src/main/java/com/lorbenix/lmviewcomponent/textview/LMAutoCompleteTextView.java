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
}
