/*
 * Keeps a vertical drag inside this layout away from its ancestors: once the movement passes the
 * touch slop and is more vertical than horizontal, it asks the parent not to intercept until the
 * gesture ends. It never intercepts on its own beyond the FrameLayout default.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeInterceptLayout extends FrameLayout {
    public final int touchSlop;
    public int downX, downY;
    public boolean dragging = false;

    public SwipeInterceptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    int dx = Math.abs((int) ev.getX() - downX);
                    int dy = Math.abs((int) ev.getY() - downY);
                    // With a slop of 8, moving 5px across and 20px down starts dragging; once set,
                    // dragging holds until up or cancel.
                    if (dy > touchSlop && dy > dx) {
                        dragging = true;
                    }
                }
                // This is sent on every move, so until the drag is recognised the parent may still
                // take the gesture.
                getParent().requestDisallowInterceptTouchEvent(dragging);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
