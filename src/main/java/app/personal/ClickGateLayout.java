/*
 * Frame layout that can stop its children from receiving a finger release while touch is switched
 * off. For each ACTION_UP it passes touchEnabled to AppHelper.showToastIfFalse; when that returns
 * false, the layout intercepts the event, and other actions fall through to the FrameLayout
 * default.
 */
package app.personal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.preview.gl.AppHelper;

public class ClickGateLayout extends FrameLayout {
    public boolean touchEnabled = true;

    public ClickGateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickGateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * PersonalPageFragment calls this right after inflation with its clickable flag, so the gate
     * is set before any touch arrives.
     */
    public void setOnclick(boolean b) {
        touchEnabled = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e != null && e.getAction() == MotionEvent.ACTION_UP) {
            if (AppHelper.showToastIfFalse(touchEnabled)) {
                return super.onInterceptTouchEvent(e);
            } else {
                // Intercepting an ACTION_UP makes the framework send the child ACTION_CANCEL
                // instead, so the child's click never completes.
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
