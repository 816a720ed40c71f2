/*
 * Extends a swipe-to-refresh layout so that a pull starts only when a gesture is mostly vertical
 * and the watched child is at its top. onInterceptTouchEvent keeps a moving anchor point across
 * DOWN and MOVE events and leaves sideways drags to children. canChildScrollUp finds the child by
 * a resource id read in the constructor and checks a RecyclerView's first item directly. Nested
 * scrolling from children is refused, and a separate flag gates every setEnabled call. Measure and
 * layout each reach a helper call only on their first six passes.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;

import app.dialog3.RelayoutSwipeRefreshLayout;

import com.app.live.R;

/**
 * 自定义的SwipeRefreshLayout（优化子view的判断）
 */
public class ImprovedSwipeLayout extends RelayoutSwipeRefreshLayout {
    public static final String logTag = StringDecoder.decode("", "");

    /**
     * May still be null after the constructor; canChildScrollUp looks it up again while it is
     * null.
     */
    public View targetView;
    public int targetViewId;
    /**
     * Anchor of the current gesture, set on DOWN and moved on each mostly vertical MOVE.
     */
    public float downX;
    public float downY;
    /**
     * Count how many layout and measure passes have reached the helper call; each starts at 0.
     */
    public int loggedLayoutCount;
    public int loggedMeasureCount;
    /**
     * Combined with every setEnabled request; true by default.
     */
    public boolean refreshEnabled = true;

    public ImprovedSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImprovedSwipeLayoutAttrs);
        // Reads index 0 of the styleable array, giving 0 when the attribute is absent.
        targetViewId = a.getResourceId(0, 0);
        // Children inflated from XML are added after this constructor runs, so this lookup can
        // return null.
        targetView = findViewById(targetViewId);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The counter starts at 0 and the test is <= 5, so passes 0 through 5 (six in all) reach
        // the call, and later passes skip it.
        if (loggedMeasureCount <= 5) {
            androidx.appcompat.widget.c_2.A(new StringBuilder()
                    .append(StringDecoder.decode("", "")).append(widthMeasureSpec)
                    .append(StringDecoder.decode("", "")).append(heightMeasureSpec)
                    .append(StringDecoder.decode("", "")).append(getMeasuredWidth())
                    .append(StringDecoder.decode("", "")).append(getMeasuredHeight())
                    .append(StringDecoder.decode("", "")).append(Thread.currentThread().getName())
                    .append(StringDecoder.decode("", "")), loggedMeasureCount, logTag);
            loggedMeasureCount++;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (loggedLayoutCount <= 5) {
            androidx.appcompat.widget.c_2.A(new StringBuilder()
                    .append(StringDecoder.decode("", "")).append(changed)
                    .append(StringDecoder.decode("", "")).append(left)
                    .append(StringDecoder.decode("", "")).append(top)
                    .append(StringDecoder.decode("", "")).append(right)
                    .append(StringDecoder.decode("", "")).append(bottom)
                    .append(StringDecoder.decode("", "")).append(getMeasuredWidth())
                    .append(StringDecoder.decode("", "")).append(getMeasuredHeight())
                    .append(StringDecoder.decode("", "")).append(Thread.currentThread().getName())
                    .append(StringDecoder.decode("", "")), loggedLayoutCount, logTag);
            loggedLayoutCount++;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float curX = ev.getX();
        float curY = ev.getY();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = curX;
                downY = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100,100) and move to (130,110) gives dx=30, dy=10, so the
                // event is not intercepted; a move to (105,140) gives dx=5, dy=40 and goes on to
                // super.
                float dx = Math.abs(downX - curX);
                float dy = Math.abs(downY - curY);
                if (dx < dy) {
                    // Moving the anchor means the next MOVE measures only the latest step, not the
                    // whole drag.
                    downX = curX;
                    downY = curY;
                } else {
                    // Sideways or equal movement, including none at all (dx=dy=0), is never
                    // intercepted here, so the child keeps the gesture.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Rejecting every nested scroll means a pull can start only through the intercept and
        // touch path.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean canChildScrollUp() {
        if (targetView == null) {
            targetView = findViewById(targetViewId);
        }
        // A RecyclerView counts as at its top when its first attached child is adapter position 0
        // and that child's top is not above the top padding; then refresh may start.
        if (targetView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) targetView;
            if (recyclerView.getChildCount() > 0) {
                View firstChild = recyclerView.getChildAt(0);
                if (null != firstChild && recyclerView.getChildAdapterPosition(firstChild) == 0 && firstChild.getTop() >= recyclerView.getPaddingTop()) {
                    return false;
                }
            }
        }
        // Any other case, or a RecyclerView not at its top, falls back to asking whether the view
        // can scroll up (direction -1).
        return ViewCompat.canScrollVertically(targetView, -1);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The view is enabled only when both flags are true; setEnabled(true) with refreshEnabled
        // false disables it.
        super.setEnabled(refreshEnabled && enabled);
    }

    /**
     * Stores the flag only; it applies at the next setEnabled call, so call this before
     * setEnabled.
     */
    public void setRefreshEnable(boolean enable){
        refreshEnabled = enable;
    }
}
