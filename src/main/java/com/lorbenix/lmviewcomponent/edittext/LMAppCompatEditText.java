/*
 * An AppCompatEditText that adds nothing of its own: its three constructors pass their arguments
 * straight to the superclass, so it takes the same XML attributes and styles.
 */
package com.lorbenix.lmviewcomponent.edittext;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

// The app's input field on AppCompat.
public class LMAppCompatEditText extends AppCompatEditText {

    public LMAppCompatEditText(Context context) {
        super(context);
    }

    public LMAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LMAppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
