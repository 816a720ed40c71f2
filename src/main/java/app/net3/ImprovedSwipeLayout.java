/*
 * Extends a swipe-to-refresh layout so that the check for whether the child can scroll up runs on
 * a view picked by a resource id from XML attributes, with a special case for RecyclerView.
 * refreshEnabled can switch refresh off, because setEnabled combines it with the requested state.
 * This layout never starts nested scrolling, and its touch overrides only pass events to the
 * superclass.
 */
package app.net3;

import android.content.res.TypedArray;
import android.view.View;

import util.strings.StringDecoder;

import com.app.live.R;

/**
 * 改进的SwipeRefreshLayout
 */
public class ImprovedSwipeLayout extends app.dialog3.RelayoutSwipeRefreshLayout {
    public View targetView;
    public int targetId;
    public boolean refreshEnabled = true;

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Takes effect only on the next setEnabled call; it does not change the current enabled state.
     */
    public void setRefreshEnable(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public ImprovedSwipeLayout(android.content.Context context, android.util.AttributeSet attributeSet) {
        super(context, attributeSet);
        // The first attribute in the styleable gives the target id, or 0 when it is absent.
        // Children inflated from XML are not yet attached during construction, so this lookup can
        // return null; canChildScrollUp retries it.
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ImprovedSwipeLayoutAttrs);
        this.targetId = typedArray.getResourceId(0, 0);
        this.targetView = this.findViewById(this.targetId);
        typedArray.recycle();
    }

    /**
     * Returns false, which allows a pull to refresh, when the RecyclerView's first laid-out child
     * is at adapter position 0 and its top is not above the top padding. Otherwise it asks the
     * target whether it can scroll up (direction -1). Example: first child at position 0 with top
     * 12 and paddingTop 8 gives false.
     */
    public boolean canChildScrollUp() {
        if (this.targetView == null) {
            this.targetView = this.findViewById(this.targetId);
        }

        if (this.targetView instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) this.targetView;
            int childCount = recyclerView.getChildCount();
            if (childCount > 0) {
                android.view.View view = recyclerView.getChildAt(0);
                if (view != null) {
                    int index = recyclerView.getChildAdapterPosition(view);
                    if (index == 0 && view.getTop() >= recyclerView.getPaddingTop()) {
                        return false;
                    }
                }
            }
        }

        return androidx.core.view.ViewCompat.canScrollVertically(this.targetView, -1);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(this.refreshEnabled && enabled);
    }

    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    public boolean onTouchEvent(android.view.MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Returning false keeps this layout out of nested scrolls, so refresh comes only from its own
     * touch handling.
     */
    public boolean onStartNestedScroll(android.view.View child, android.view.View target, int nestedScrollAxes) {
        return false;
    }

}
