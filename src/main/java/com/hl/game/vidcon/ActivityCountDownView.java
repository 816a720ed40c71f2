/*
 * A text view built on LMTextView with a countdown listener setter and a time setter. As shown,
 * neither setter stores or acts on its argument, so calling them leaves the view unchanged.
 */
package com.hl.game.vidcon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class ActivityCountDownView extends LMTextView {

    public static final int DEFAULT_VALUE = 0;

    public ActivityCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountDownListener(CountDownListener listener) {
    }

    public void setTime(long time) {
    }

    public interface CountDownListener {}
}
