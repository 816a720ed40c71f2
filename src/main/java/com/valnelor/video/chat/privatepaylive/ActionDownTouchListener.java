/*
 * This behaves the same as ActionDownTouchBlocker in a single boolean expression, and one shared
 * INSTANCE is enough because the listener keeps no state.
 */
package com.valnelor.video.chat.privatepaylive;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes only the down event of a touch.
 */
public final class ActionDownTouchListener implements View.OnTouchListener {
    public static final ActionDownTouchListener INSTANCE = new ActionDownTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }
}
