/*
 * Turns a list into a drawn wheel whose whole state is selectedPosition plus moveLength, the pixel
 * shift of every item from its cell. onDraw turns that state into one drawItem call per nearby
 * position. Drags, scroller frames in computeScroll and taps all change it through moveBy, which
 * hands the slot to a neighbour once the shift passes half a cell. When a gesture or animation
 * ends, settle animates any leftover shift back to zero, then reports the idle state and the
 * selection. The scroller only counts pixels; computeScroll turns its running total into per-frame
 * distances.
 */
package app.widget5;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker that draws its items itself in a column (or a row, when horizontal), with the selected item in the middle slot.
 * The user drags or flings it; when it comes to rest the nearest item sits in the slot and the OnSelectedListener is told.
 * Subclasses draw one item in drawItem(), given its place relative to the slot (-1 just before it, 0 in it, 1 just after,
 * further ones beyond) and how far the wheel has moved from the slot.
 */
public abstract class ScrollPicker<T> extends View {

    /** Told when the picker comes to rest on an item. */
    public interface OnSelectedListener {
        void onSelected(ScrollPicker<?> picker, int position);
    }

    /** Told when the picker starts (1) and stops (0) moving. */
    public interface OnScrollListener {
        default void onScrollStateChanged(ScrollPicker<?> picker, int state) {
        }
    }

    public static final int SCROLL_STATE_IDLE = 0;

    public static final int SCROLL_STATE_SCROLLING = 1;

    /**
     * Holds the very list given to setData, not a copy, so later changes the caller makes to it
     * show at the next draw.
     */
    public List<T> data = new ArrayList<>();

    public boolean horizontal;

    public boolean circulation = true;

    public int visibleItemCount = 3;

    public int selectedPosition;

    public int itemWidth;

    public int itemHeight;

    /** Distance the items have moved from their slots, in pixels (positive: towards the end). */
    public float moveLength;

    public float lastTouch;

    public float downTouch;

    public boolean dragging;

    public int scrollState = SCROLL_STATE_IDLE;

    public final Scroller scroller;

    public int lastScrollerValue;

    public VelocityTracker velocityTracker;

    public final int touchSlop;

    public final int minFlingVelocity;

    public final int maxFlingVelocity;

    public OnSelectedListener onSelectedListener;

    public OnScrollListener onScrollListener;

    public ScrollPicker(Context context) {
        this(context, null);
    }

    public ScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Touch slop and fling limits come from the platform configuration, scaled to the screen
        // density.
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** Draws the item at position of data; offset is where its cell starts along the picker. */
    public abstract void drawItem(Canvas canvas, List<T> data, int position, int viewPosition, float selectedFactor, float offset);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        // The selection is clamped into the new list and any shift is dropped; no listener is
        // told. For example, position 7 with a new 5-item list becomes 4.
        selectedPosition = this.data.isEmpty() ? 0 : Math.min(selectedPosition, this.data.size() - 1);
        moveLength = 0;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public T getSelectedItem() {
        return selectedPosition >= 0 && selectedPosition < data.size() ? data.get(selectedPosition) : null;
    }

    public void setSelectedPosition(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        // Any running fling or snap is cut off first, so no later frame moves the wheel away from
        // the jump; the listener is told even when the position is unchanged.
        scroller.forceFinished(true);
        selectedPosition = position;
        moveLength = 0;
        invalidate();
        notifySelected();
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        // Cell sizes are recomputed from the current size at once. Before the first layout the
        // view is 0 by 0, so the sizes are 0 and drawing and moving do nothing until onSizeChanged
        // runs.
        computeItemSize(getWidth(), getHeight());
        invalidate();
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setCirculation(boolean circulation) {
        this.circulation = circulation;
        invalidate();
    }

    public void setVisibleItemCount(int visibleItemCount) {
        // Counts below 1 become 1, which also keeps the division in computeItemSize away from
        // zero.
        this.visibleItemCount = Math.max(1, visibleItemCount);
        computeItemSize(getWidth(), getHeight());
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    /** Size of one item along the picker. */
    public int getItemSize() {
        return horizontal ? itemWidth : itemHeight;
    }

    public int getCenterPosition() {
        // Index of the slot among the visible cells: 3 cells give 1, and 4 give 2, which puts the
        // slot just past the middle.
        return visibleItemCount / 2;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeItemSize(w, h);
    }

    public void computeItemSize(int w, int h) {
        if (horizontal) {
            // Integer division leaves the remainder unused: 310 px for 3 cells gives 103-px cells
            // and 1 spare pixel.
            itemWidth = w / visibleItemCount;
            itemHeight = h;
        } else {
            itemWidth = w;
            itemHeight = h / visibleItemCount;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = data.size();
        int unit = getItemSize();
        if (size == 0 || unit <= 0) {
            return;
        }
        int center = getCenterPosition();
        // With 100-px cells and centre index 1, the slot starts at 100, and the item k places away
        // starts at 100 + 100k + moveLength.
        float slotStart = center * unit;
        // one more item on each side, so that items slide in while the picker moves
        for (int k = -center - 1; k <= visibleItemCount - center; k++) {
            int position = selectedPosition + k;
            if (circulation) {
                // The double modulo wraps negative positions too: with 5 items, −1 becomes 4 and 6
                // becomes 1. A list shorter than the drawn cells shows the same item in several
                // cells.
                position = ((position % size) + size) % size;
            } else if (position < 0 || position >= size) {
                continue;
            }
            drawItem(canvas, data, position, k, moveLength, slotStart + k * unit + moveLength);
        }
    }

    /** Moves the items by distance pixels; an item that passes half a cell takes the slot. */
    public boolean moveBy(float distance) {
        int unit = getItemSize();
        if (data.isEmpty() || unit <= 0) {
            return false;
        }
        float before = moveLength;
        int positionBefore = selectedPosition;
        moveLength += distance;
        int size = data.size();
        // With 100-px cells, a shift of 40 plus a move of 30 makes 70, past 50, so the previous
        // item takes the slot and the shift becomes −30. The loops repeat this for large moves.
        while (moveLength > unit / 2f) {
            if (!circulation && selectedPosition == 0) {
                break;
            }
            selectedPosition = (selectedPosition - 1 + size) % size;
            moveLength -= unit;
        }
        while (moveLength < -unit / 2f) {
            if (!circulation && selectedPosition == size - 1) {
                break;
            }
            selectedPosition = (selectedPosition + 1) % size;
            moveLength += unit;
        }
        // Without circulation, the first and last items can't be pulled past the slot, which gives
        // the wheel a hard stop at both ends.
        if (!circulation) {
            if (selectedPosition == 0 && moveLength > 0) {
                moveLength = 0;
            }
            if (selectedPosition == size - 1 && moveLength < 0) {
                moveLength = 0;
            }
        }
        invalidate();
        // False means the move had no effect, which computeScroll takes as the wheel having hit an
        // end.
        return moveLength != before || selectedPosition != positionBefore;
    }

    public float touchPoint(MotionEvent event) {
        return horizontal ? event.getX() : event.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downTouch = lastTouch = touchPoint(event);
                dragging = false;
                if (getParent() != null) {
                    // The parent is kept from intercepting from the first touch on, so a scrolling
                    // parent can't take the drag from the picker.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float point = touchPoint(event);
                // Nothing moves until the finger has gone past the touch slop from where it went
                // down, so a tap stays a tap.
                if (!dragging && Math.abs(point - downTouch) > touchSlop) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_SCROLLING);
                }
                if (dragging) {
                    moveBy(point - lastTouch);
                    lastTouch = point;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Velocity is in pixels per second, capped at the platform maximum; the tracker is
                // recycled right after it is read.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = horizontal ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
                recycleVelocityTracker();
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerValue = 0;
                    // The fling runs on the scroller's y value in either orientation, with bounds
                    // so wide that it never stops on them; computeScroll feeds its movement to
                    // moveBy.
                    scroller.fling(0, 0, 0, (int) velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    postInvalidateOnAnimation();
                } else if (!dragging && getItemSize() > 0) {
                    // a tap on another item moves it into the slot
                    int steps = (int) Math.floor((touchPoint(event) - moveLength) / getItemSize()) - getCenterPosition();
                    if (steps != 0) {
                        setScrollState(SCROLL_STATE_SCROLLING);
                        smoothMoveBy(-steps * getItemSize() - moveLength);
                    } else {
                        settle();
                    }
                } else {
                    settle();
                }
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

    // Moves the items by distance pixels over a short animation
    public void smoothMoveBy(float distance) {
        lastScrollerValue = 0;
        scroller.startScroll(0, 0, 0, Math.round(distance), 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        boolean more = scroller.computeScrollOffset();
        int current = scroller.getCurrY();
        // The scroller reports a running position that starts at 0, so the difference from the
        // last frame is this frame's distance.
        int distance = current - lastScrollerValue;
        lastScrollerValue = current;
        // A frame in which the scroller hasn't advanced counts as moved, so the animation goes on.
        // A move with no effect ends it and snaps the wheel into place.
        boolean moved = distance == 0 || moveBy(distance);
        if (more && moved) {
            postInvalidateOnAnimation();
        } else {
            scroller.forceFinished(true);
            settle();
        }
    }

    // The picker is at rest: the nearest item goes into the slot and the listener is told
    public void settle() {
        // A shift that rounds to 0 is dropped at once. A larger one is animated back, and the end
        // of that animation calls settle again. For example, a shift of 0.6 moves by −1 and leaves
        // −0.4, which then rounds to 0.
        if (Math.round(moveLength) != 0) {
            smoothMoveBy(-moveLength);
            return;
        }
        moveLength = 0;
        invalidate();
        setScrollState(SCROLL_STATE_IDLE);
        notifySelected();
    }

    public void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    public void notifySelected() {
        // The selection is reported on every settle, even when the item is the same as before.
        if (onSelectedListener != null && selectedPosition >= 0 && selectedPosition < data.size()) {
            onSelectedListener.onSelected(this, selectedPosition);
        }
    }
}
