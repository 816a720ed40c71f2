package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A wheel of the adapter's items, laid out in a row (orientation 1) or a column (orientation 2) around a selection slot (the
 * middle of the view, or its start). The user drags or flings it; when it comes to rest the nearest item sits in the slot and
 * becomes the selection. With scroll cycle on, the last item is followed by the first again.
 */
public class WheelGallery extends AbstractSpinner {

    public static final int HORIZONTAL = 1;

    public static final int VERTICAL = 2;

    public int orientation = HORIZONTAL;

    public int gravity = Gravity.CENTER;

    public boolean scrollCycle;

    public boolean slotInCenter = true;

    public float unselectedAlpha = 0.5f;

    /** Distance of the selected item from its slot along the wheel, in pixels (positive: towards the end). */
    public int scrollOffset;

    /** Size of one item along the wheel, from the last layout. */
    public int itemSize;

    public final Scroller scroller;

    public final FlingRunnable flingRunnable = new FlingRunnable();

    public VelocityTracker velocityTracker;

    public final int touchSlop;

    public final int minFlingVelocity;

    public final int maxFlingVelocity;

    public float lastTouch;

    public float downTouch;

    public boolean dragging;

    public WheelGallery(Context context) {
        this(context, null);
    }

    public WheelGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Layout parameters of the wheel's items (their size along and across the wheel).
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return orientation == VERTICAL
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation == VERTICAL ? VERTICAL : HORIZONTAL;
        requestLayout();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    public void setScrollCycle(boolean scrollCycle) {
        this.scrollCycle = scrollCycle;
    }

    public boolean isScrollCycle() {
        return scrollCycle;
    }

    public void setSlotInCenter(boolean slotInCenter) {
        this.slotInCenter = slotInCenter;
        requestLayout();
    }

    public void setUnselectedAlpha(float unselectedAlpha) {
        this.unselectedAlpha = unselectedAlpha;
        applyAlpha();
    }

    /** Selects the item at position; with animate, and once laid out, the wheel turns there. */
    public void setSelectedPosition(int position, boolean animate) {
        if (position < 0 || position >= mItemCount) {
            return;
        }
        if (animate && getChildCount() > 0 && itemSize > 0 && position != mSelectedPosition && !mDataChanged) {
            int steps = position - mSelectedPosition;
            if (scrollCycle && Math.abs(steps) > mItemCount / 2) {
                steps = steps > 0 ? steps - mItemCount : steps + mItemCount;
            }
            flingRunnable.startScroll(-steps * itemSize - scrollOffset);
            return;
        }
        flingRunnable.stop();
        scrollOffset = 0;
        setNextSelectedPositionInt(position);
        layout(0, false);
        checkSelectionChanged();
    }

    /** Middle of the wheel's inner area along the wheel, in this view's coordinates. */
    public int getCenterOfGallery() {
        if (orientation == VERTICAL) {
            return (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
        }
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    /** Centre of the selection slot along the wheel. */
    public int getSlotCenter() {
        if (slotInCenter) {
            return getCenterOfGallery();
        }
        int start = orientation == VERTICAL ? getPaddingTop() : getPaddingLeft();
        return start + itemSize / 2;
    }

    /** Called when the wheel comes to rest with an item in the slot. */
    public void onSelectionSettled() {
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layout(0, false);
    }

    @Override
    public void layout(int delta, boolean animate) {
        if (mDataChanged) {
            syncSelectionOnLayout();
            mDataChanged = false;
        }
        if (mItemCount == 0 || mAdapter == null) {
            resetState();
            return;
        }
        if (mNextSelectedPosition >= 0 && mNextSelectedPosition < mItemCount) {
            setSelectedPositionInt(mNextSelectedPosition);
        }
        if (mSelectedPosition < 0 || mSelectedPosition >= mItemCount) {
            setSelectedPositionInt(0);
            setNextSelectedPositionInt(0);
        }
        if (delta != 0 && animate && itemSize > 0) {
            // AbstractSpinner.setSelection(position, true): turn from the old selection to the new one
            scrollOffset = delta * itemSize;
            flingRunnable.startScroll(-scrollOffset);
        }

        recycleChildViews();
        removeAllViewsInLayout();

        View selected = makeChild(mSelectedPosition);
        int size = mainSize(selected);
        if (size > 0) {
            itemSize = size;
        }
        int slotCenter = getSlotCenter();
        int selectedStart = slotCenter - size / 2 + scrollOffset;

        // items before the selection, nearest first
        int limit = mItemCount - 1;
        java.util.ArrayList<View> before = new java.util.ArrayList<>();
        java.util.ArrayList<Integer> beforeStart = new java.util.ArrayList<>();
        int edge = selectedStart;
        int position = mSelectedPosition;
        while (size > 0 && edge > startEdge() && before.size() < limit) {
            position = previousPosition(position);
            if (position < 0) {
                break;
            }
            View child = makeChild(position);
            int childSize = mainSize(child);
            edge -= childSize;
            before.add(child);
            beforeStart.add(edge);
            if (childSize <= 0) {
                break;
            }
        }
        mFirstPosition = before.isEmpty() ? mSelectedPosition : position;
        for (int i = before.size() - 1; i >= 0; i--) {
            placeChild(before.get(i), beforeStart.get(i), false);
        }
        placeChild(selected, selectedStart, true);

        // items after the selection
        int shown = before.size() + 1;
        edge = selectedStart + size;
        position = mSelectedPosition;
        while (size > 0 && edge < endEdge() && shown < mItemCount) {
            position = nextPosition(position);
            if (position < 0) {
                break;
            }
            View child = makeChild(position);
            placeChild(child, edge, false);
            edge += mainSize(child);
            shown++;
            if (mainSize(child) <= 0) {
                break;
            }
        }
        mRecycler.views.clear();
        invalidate();
    }

    public int startEdge() {
        return 0;
    }

    public int endEdge() {
        return orientation == VERTICAL ? getHeight() : getWidth();
    }

    public int previousPosition(int position) {
        if (position > 0) {
            return position - 1;
        }
        return scrollCycle ? mItemCount - 1 : -1;
    }

    public int nextPosition(int position) {
        if (position < mItemCount - 1) {
            return position + 1;
        }
        return scrollCycle ? 0 : -1;
    }

    // Gets the item's view (the one it had, else a new one from the adapter) and measures it
    public View makeChild(int position) {
        View child = mRecycler.takeRecycledView(position);
        if (child == null) {
            child = mAdapter.getView(position, null, this);
        }
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        } else if (!checkLayoutParams(lp)) {
            lp = generateLayoutParams(lp);
        }
        child.setLayoutParams(lp);
        int widthSpec = ViewGroup.getChildMeasureSpec(mWidthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
        int heightSpec = ViewGroup.getChildMeasureSpec(mHeightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
        child.measure(widthSpec, heightSpec);
        return child;
    }

    public int mainSize(View child) {
        return orientation == VERTICAL ? child.getMeasuredHeight() : child.getMeasuredWidth();
    }

    // Adds the child at the end and lays it out from start along the wheel, placed across it by the gravity
    public void placeChild(View child, int start, boolean isSelected) {
        addViewInLayout(child, -1, child.getLayoutParams(), true);
        child.setSelected(isSelected);
        child.setAlpha(isSelected ? 1.0f : unselectedAlpha);
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        if (orientation == VERTICAL) {
            int left = crossStart(width, getWidth(), getPaddingLeft(), getPaddingRight(),
                    gravity & Gravity.HORIZONTAL_GRAVITY_MASK, Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL);
            child.layout(left, start, left + width, start + height);
        } else {
            int top = crossStart(height, getHeight(), getPaddingTop(), getPaddingBottom(),
                    gravity & Gravity.VERTICAL_GRAVITY_MASK, Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER_VERTICAL);
            child.layout(start, top, start + width, top + height);
        }
    }

    public int crossStart(int childSize, int total, int padStart, int padEnd, int g, int startG, int endG, int centerG) {
        if (g == startG) {
            return padStart;
        }
        if (g == endG) {
            return total - padEnd - childSize;
        }
        return padStart + (total - padStart - padEnd - childSize) / 2;
    }

    public void applyAlpha() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setAlpha(child.isSelected() ? 1.0f : unselectedAlpha);
        }
    }

    /**
     * Turns the wheel by distance pixels (positive: towards the end). Whenever the selected item leaves its slot by more
     * than half an item, its neighbour becomes the selection. Without scroll cycle the wheel stops at its ends.
     * Returns whether it moved.
     */
    public boolean turnBy(int distance) {
        if (mItemCount == 0 || itemSize <= 0 || distance == 0) {
            return false;
        }
        int before = scrollOffset;
        int selectedBefore = mSelectedPosition;
        int position = mSelectedPosition;
        scrollOffset += distance;
        while (scrollOffset > itemSize / 2) {
            int previous = previousPosition(position);
            if (previous < 0) {
                break;
            }
            position = previous;
            scrollOffset -= itemSize;
        }
        while (scrollOffset < -itemSize / 2) {
            int next = nextPosition(position);
            if (next < 0) {
                break;
            }
            position = next;
            scrollOffset += itemSize;
        }
        if (!scrollCycle) {
            if (position == 0 && scrollOffset > 0) {
                scrollOffset = 0;
            }
            if (position == mItemCount - 1 && scrollOffset < 0) {
                scrollOffset = 0;
            }
        }
        if (position != mSelectedPosition) {
            setNextSelectedPositionInt(position);
        }
        layout(0, false);
        return scrollOffset != before || position != selectedBefore;
    }

    // The wheel is at rest: the selection sits in its slot
    public void settle() {
        if (scrollOffset != 0) {
            flingRunnable.startScroll(-scrollOffset);
            return;
        }
        onSelectionSettled();
        checkSelectionChanged();
    }

    public float touchPoint(MotionEvent event) {
        return orientation == VERTICAL ? event.getY() : event.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTouch = lastTouch = touchPoint(event);
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(touchPoint(event) - downTouch) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mItemCount == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                flingRunnable.stop();
                downTouch = lastTouch = touchPoint(event);
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float point = touchPoint(event);
                if (!dragging && Math.abs(point - downTouch) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    turnBy((int) (point - lastTouch));
                    lastTouch = point;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = orientation == VERTICAL ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    flingRunnable.startFling((int) velocity);
                } else if (!dragging && itemSize > 0) {
                    // a tap on another item turns it into the slot
                    int steps = Math.round((getSlotCenter() - touchPoint(event) + scrollOffset) / (float) itemSize);
                    if (steps != 0) {
                        playSoundEffect(android.view.SoundEffectConstants.CLICK);
                        flingRunnable.startScroll(steps * itemSize - scrollOffset);
                    } else {
                        settle();
                    }
                } else {
                    settle();
                }
                recycleVelocityTracker();
                dragging = false;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                dragging = false;
                settle();
                return true;
            default:
                return true;
        }
    }

    public void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        flingRunnable.stop();
        super.onDetachedFromWindow();
    }

    /**
     * Drives a fling or a turn by a fixed distance frame by frame; when it ends the wheel settles on the nearest item.
     */
    public class FlingRunnable implements Runnable {

        public int last;

        public void startFling(int velocity) {
            stopScroller();
            last = 0;
            scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
            post(this);
        }

        public void startScroll(int distance) {
            stopScroller();
            last = 0;
            scroller.startScroll(0, 0, 0, distance, 300);
            post(this);
        }

        public void stop() {
            removeCallbacks(this);
            stopScroller();
        }

        public void stopScroller() {
            removeCallbacks(this);
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
        }

        @Override
        public void run() {
            if (mItemCount == 0) {
                stopScroller();
                return;
            }
            boolean more = scroller.computeScrollOffset();
            int current = scroller.getCurrY();
            int distance = current - last;
            last = current;
            boolean moved = distance == 0 || turnBy(distance);
            if (more && moved) {
                post(this);
            } else {
                scroller.forceFinished(true);
                settle();
            }
        }
    }
}
