/*
 * A NestedScrollView whose canScroll flag, set through setCanScroll, makes each touch gesture
 * claim itself from the parent on its first down event.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class ToggleScrollView extends NestedScrollView {

    public boolean canScroll = false;

    public ToggleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && canScroll) {
            if (getParent() != null) {
                // Stops ancestors from intercepting the rest of this gesture, so it stays with
                // this view.
                getParent().requestDisallowInterceptTouchEvent(true);
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports scrollable in both directions at any position, even at the ends or with content
        // shorter than the view.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
