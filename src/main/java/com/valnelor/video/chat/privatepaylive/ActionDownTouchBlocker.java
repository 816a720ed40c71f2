/*
 * One shared, stateless listener claims each gesture by returning true for ACTION_DOWN. Every
 * later event of the gesture returns false, so it falls through to the view's own handling.
 */
package com.valnelor.video.chat.privatepaylive;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes only the down event of a touch.
 */
public final class ActionDownTouchBlocker implements View.OnTouchListener {
    public static final ActionDownTouchBlocker INSTANCE = new ActionDownTouchBlocker();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            return true;
        return false;
    }
}
