/*
 * A CoordinatorLayout that is a nested-scrolling parent for its children and also a
 * nested-scrolling child of its own parent, so scroll travel its behaviours leave unused goes on
 * to an outer scrolling container. All child-side calls go through one NestedScrollingChildHelper.
 * Only touch-driven scrolls (type 0) are relayed. When a child's nested scroll is accepted, the
 * layout starts its own vertical nested scroll upward, passes on pre-scroll and scroll amounts,
 * and stops the outer scroll when the child's scroll stops.
 */
package app.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedScrollLayout extends CoordinatorLayout {
    /**
     * Holds the child-side state, such as the current nested-scrolling parent and the enabled
     * flag, that the dispatch overrides below read and change.
     */
    public final NestedScrollingChildHelper nestedHelper;
    /**
     * Window-offset buffer handed to dispatchNestedScroll, reused on every event.
     */
    public final int[] scrollOffset;
    /**
     * Receives what the outer parent consumed during a pre-scroll; it is reused across events and
     * read back right after each dispatch.
     */
    public final int[] scrollConsumed;

    public NestedScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.scrollOffset = new int[2];
        this.scrollConsumed = new int[2];
        this.nestedHelper = new NestedScrollingChildHelper(this);
        // Goes through the override below into the helper; the helper ignores dispatches while
        // nested scrolling is disabled.
        this.setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] xConsumed, int[] yConsumed) {
        return this.nestedHelper.dispatchNestedPreScroll(dx, dy, xConsumed, yConsumed);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return this.nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return this.nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        // Type 0 is a touch scroll; non-touch (fling-driven) steps are handled by
        // CoordinatorLayout alone.
        if (type == 0) {
            // Offers the outer parent only what the behaviours did not take. Example: dy 30 with
            // behaviours consuming 10 offers 20; if the parent takes 5, consumed[1] becomes 15 for
            // the child.
            if (this.dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], this.scrollConsumed, null)) {
                consumed[0] += this.scrollConsumed[0];
                consumed[1] += this.scrollConsumed[1];
            }

        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        if (type == 0) {
            // Forwards the child's consumed and leftover amounts unchanged, so the outer parent
            // can use the leftover.
            this.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, this.scrollOffset);
        }

    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        super.onNestedScrollAccepted(child, target, axes, type);
        if (type == 0) {
            // Masking with SCROLL_AXIS_VERTICAL relays only the vertical axis, whatever axes the
            // child asked for.
            this.startNestedScroll(axes & View.SCROLL_AXIS_VERTICAL);
        }
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        super.onStopNestedScroll(target, type);
        if (type == 0) {
            // Ends the outer nested scroll started in onNestedScrollAccepted, keeping start and
            // stop paired for touch scrolls.
            this.stopNestedScroll();
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        this.nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return this.nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        this.nestedHelper.stopNestedScroll();
    }
}
