/*
 * Lets the user drag a floating dialog away in one configured direction, and dismisses it after a
 * long enough drag or a fast fling. The dialog moves by scrolling the host's parent view.
 * onInterceptTouch waits for a drag past the touch slop in the allowed direction, and onTouch then
 * follows each move. On release, onTouch either dismisses the dialog or calls settle, which
 * dismisses it past the threshold or animates it back through the Scroller that computeScroll
 * applies frame by frame. The nested-scroll methods share the same parent-view offset: an inner
 * scrolling child first pulls the dialog back toward rest, then pushes it out with any leftover
 * scroll.
 */
package app.dialog8;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import app.preview.gl.AppHelper;
import com.lorbenix.lmdialogcomponent.LMDialogImpl;
import window.FloatingWindow;

public class SwipeDismissListener
        implements View.OnTouchListener, FloatingWindow.ShowListener, FloatingWindow.StateListener
{
    // direction flags: 1 and 2 are vertical, 4 and 8 are horizontal
    public final int direction;
    public Context context;

    public LMDialogImpl dialog;
    /**
     * Window wrapper whose parent view's scroll offset is the dialog's displacement; the
     * constructor registers this listener on it as both callback and lifecycle.
     */
    public FloatingWindow host;

    /**
     * Last finger position, used as the origin for the next delta; -1 means no position is
     * recorded, and onTouch ignores moves on an axis while its value is -1.
     */
    public float downX = -1;
    public float downY = -1;

    /**
     * Set by onInterceptTouch once a move passes the slop in the allowed direction; while it is
     * set, every further intercepted move is claimed.
     */
    public boolean dragging = false;
    /**
     * When false, both touch handlers return false at once and nested scrolls are refused.
     */
    public boolean enabled = true;
    /**
     * Read only by onStartNestedScroll, so touch dragging still works while it is false.
     */
    public boolean dismissEnabled = true;

    // true while a swipe gesture is being tracked, until the finger is lifted
    public boolean tracking = false;

    /**
     * Obtained lazily and recycled when a gesture ends or a down lands outside the window, so at
     * most one is held.
     */
    public VelocityTracker velocityTracker;
    public ViewConfiguration viewConfig;
    /**
     * The Scroller, ViewConfiguration and both helpers are created only when the dialog has a
     * window delegate, and the methods below use them unchecked.
     */
    public Scroller scroller;
    public NestedScrollingChildHelper childHelper;
    public NestedScrollingParentHelper parentHelper;

    /*
     * Dragging the dialog by at least 45% of its size dismisses it, less scrolls it back
     */
    public float dismissThreshold = 0.45f;

    public SwipeDismissListener(LMDialogImpl dialog, int direction) {
        this.dialog = dialog;
        this.context = dialog.context;

        this.host = dialog.windowDelegate;
        this.direction = direction;
        // With no window delegate, nothing is registered and scroller, viewConfig and the helpers
        // stay null.
        if (this.host != null) {
            this.host.callback = this;
            this.host.lifecycle = this;

            this.scroller = new Scroller(context);
            this.viewConfig = ViewConfiguration.get(context);

            // Both helpers are bound to the parent view; parentHelper keeps the accepted
            // nested-scroll axes that onInterceptTouch checks.
            this.parentHelper = new NestedScrollingParentHelper(this.host.getParentView());
            this.childHelper = new NestedScrollingChildHelper(this.host.getParentView());
        }
    }

    /**
     * Dismisses the dialog when it was dragged far enough, otherwise scrolls it back.
     */
    public final boolean settle() {
        // The threshold is measured against the content view, or against the parent view when
        // there is no content view.
        View win;
        if ((win = host.getContentView()) == null) {
            win = host.getParentView();
        }

        // Example on the Y axis with a 1000 px tall view: getScrollY of -500 gives absY 500, which
        // is at least 450, so the dialog is dismissed; getScrollY of -200 calls startScroll(0,
        // -200, 0, 200, 300), which ends at offset 0.
        if (AppHelper.hasFlagMaskLow(direction)) {
            int scrollY = -host.getParentView().getScrollY();
            int absY = Math.abs(scrollY);
            if (absY >= win.getHeight() * dismissThreshold) {
                dialog.dismiss();
                return true;
            } else if (absY > 0) {
                scroller.startScroll(0, -scrollY, 0, scrollY, 300);
                host.getParentView().invalidate();
                return true;
            }
        } else {
            int scrollX = -host.getParentView().getScrollX();
            int absX = Math.abs(scrollX);
            if (absX >= win.getWidth() * dismissThreshold) {
                dialog.dismiss();
                return true;
            } else if (absX > 0) {
                scroller.startScroll(-scrollX, 0, scrollX, 0, 300);
                host.getParentView().invalidate();
                return true;
            }
        }
        // False means the dialog is already at rest on the checked axis.
        return false;
    }

    /**
     * Copies the Scroller's current position to the parent view on the swipe axis and invalidates
     * to request another frame; the settle animation advances only while this is called each
     * frame, and stops once computeScrollOffset reports it finished.
     */
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (AppHelper.hasFlagMaskLow(direction)) {
                host.getParentView().scrollTo(0, scroller.getCurrY());
            } else {
                host.getParentView().scrollTo(scroller.getCurrX(), 0);
            }
            host.getParentView().invalidate();
        }
    }

    public final void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Returns whether the touch event should be intercepted to start a swipe.
     */
    public boolean onInterceptTouch(MotionEvent event) {
        if (!enabled) {
            return false;
        }

        // Once dragging has started, later moves are claimed without checking the distance again.
        if (event.getAction() == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down inside the window only records the origin, while a down outside clears
                // any drag and drops the tracker.
                if (!host.isOutsideTouch(context, event)) {
                    downX = event.getX();
                    downY = event.getY();
                } else {
                    dragging = false;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
                break;

            // Cancel and up both clear the origin to -1 and end the drag without touching
            // tracking, which onTouch resets.
            case MotionEvent.ACTION_CANCEL:
                downX = -1;
                downY = -1;
                dragging = false;
                break;

            case MotionEvent.ACTION_UP:
                downX = -1;
                downY = -1;
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                int distanceX = (int) (event.getX() - downX);
                int distanceY = (int) (event.getY() - downY);

                // A drag starts only past the scaled touch slop, on the swipe axis, while no
                // nested scroll on that axis has been accepted, and only toward the configured
                // side: 1 needs a negative Y move, 2 a positive one, 4 a negative X move, 8 a
                // positive one. Example: with slop 16, a down at y=500 and a move to y=470 give
                // -30, which starts a drag for direction 1 but not for 2.
                int minDistance = viewConfig.getScaledTouchSlop();
                if ((AppHelper.hasFlagMaskLow(direction) && (parentHelper.getNestedScrollAxes() & View.SCROLL_AXIS_VERTICAL) == 0)
                        && Math.abs(distanceY) > minDistance) {
                    if ((direction == 1 && distanceY < 0)
                            || (direction == 2 && distanceY > 0)) {
                        dragging = true;
                    }
                } else if ((AppHelper.hasFlagMaskC(direction) && (parentHelper.getNestedScrollAxes() & View.SCROLL_AXIS_HORIZONTAL) == 0)
                        && Math.abs(distanceX) > minDistance) {
                    if ((direction == 4 && distanceX < 0)
                            || (direction == 8 && distanceX > 0)) {
                        dragging = true;
                    }
                }

                // Moving the origin to this event makes onTouch's first delta start here, so the
                // distance already covered within the slop does not make the dialog jump; setting
                // tracking hands the rest of the gesture to onTouch.
                if (dragging) {
                    downX = event.getX();
                    downY = event.getY();

                    tracking = true;

                    ensureVelocityTracker();
                    velocityTracker.addMovement(event);
                }
                break;
        }

        return dragging;
    }

    /**
     * Before the child scrolls, the scroll is used to bring a displaced dialog back toward rest,
     * never past 0. Example for direction 1: getScrollY 30 and dy -50 give max(-30, -50) = -30, so
     * the view returns to 0 and consumed[1] gains -30.
     */
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        int value;
        if (AppHelper.hasFlagMaskLow(direction)) {
            value = host.getParentView().getScrollY();
            if (direction == 1) {
                if (value > 0 && dy < 0) {
                    value = Math.max(-value, dy);
                    host.getParentView().scrollBy(0, value);
                    if (consumed != null) {
                        consumed[1] += value;
                    }
                }
            } else {
                if (value < 0 && dy > 0) {
                    value = Math.min(-value, dy);
                    host.getParentView().scrollBy(0, value);
                    if (consumed != null) {
                        consumed[1] += value;
                    }
                }
            }
        } else {
            value = host.getParentView().getScrollX();
            if (direction == 4) {
                if (value > 0 && dx < 0) {
                    value = Math.max(-value, dx);
                    host.getParentView().scrollBy(value, 0);
                    if (consumed != null) {
                        consumed[0] += value;
                    }
                }
            } else {
                if (value < 0 && dx > 0) {
                    value = Math.min(-value, dx);
                    host.getParentView().scrollBy(value, 0);
                    if (consumed != null) {
                        consumed[0] += value;
                    }
                }
            }
        }
        // The pre-scroll is then offered to this view's own nested-scrolling parent, with the same
        // consumed array.
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, null, type);
    }

    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        // Records the accepted axes, which onInterceptTouch reads to avoid starting a touch drag
        // during a nested scroll, then starts a nested scroll upward on the swipe axis.
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
        childHelper.startNestedScroll(AppHelper.hasFlagMaskLow(direction) ?
                View.SCROLL_AXIS_VERTICAL : View.SCROLL_AXIS_HORIZONTAL, type);
    }

    /**
     * Applies the scroll that the child left over: in the pull direction the dialog moves out by
     * the whole amount, and in the other direction it only returns to rest. Example for direction
     * 1 with getScrollY 0: dy 40 gives max(0, 40) = 40 and moves the dialog out, while dy -40
     * gives 0.
     */
    public final void dispatchScroll(int dx, int dy, int type, @Nullable int[] consumed) {
        boolean pull = type == ViewCompat.TYPE_NON_TOUCH;
        int consumedX = 0;
        int consumedY = 0;

        if (AppHelper.hasFlagMaskLow(direction)) {
            int value = -host.getParentView().getScrollY();
            if (direction == 1) {
                value = consumedY = Math.max(value, dy);
                // For a non-touch scroll in the pull direction, the value is capped by
                // -getScrollY, so a fling never pushes the dialog further out; with getScrollY 0
                // and dy 40 it becomes 0.
                if (pull && dy > 0) {
                    value = consumedY = Math.min(-host.getParentView().getScrollY(), dy);
                }
            } else {
                value = consumedY = Math.min(value, dy);
                if (pull && dy < 0) {
                    value = consumedY = Math.max(-host.getParentView().getScrollY(), dy);
                }
            }
            host.getParentView().scrollBy(0, value);
            if (consumed != null) {
                consumed[1] += value;
            }
            // What is left after this view's share, with the other axis zeroed, is passed up
            // together with what was consumed.
            dy -= value;
            dx = 0;
        } else {
            int value = -host.getParentView().getScrollX();
            if (direction == 4) {
                value = consumedX = Math.max(value, dx);
                if (pull && dx > 0) {
                    value = consumedX = Math.min(-host.getParentView().getScrollX(), dx);
                }
            } else {
                value = consumedX = Math.min(value, dx);
                if (pull && dx < 0) {
                    value = consumedX = Math.max(-host.getParentView().getScrollX(), dx);
                }
            }
            host.getParentView().scrollBy(value, 0);
            if (consumed != null) {
                consumed[0] += value;
            }
            dx -= value;
            dy = 0;
        }
        childHelper.dispatchNestedScroll(consumedX, consumedY, dx, dy, null, type, consumed);
    }

    /**
     * Returns whether a nested scroll along the swipe axis should be accepted.
     */
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // Accepts only when the offered axes include the swipe axis and both enabled and
        // dismissEnabled are set.
        return (((AppHelper.hasFlagMaskLow(direction) && (axes & View.SCROLL_AXIS_VERTICAL) != 0)
                || (AppHelper.hasFlagMaskC(direction) && (axes & View.SCROLL_AXIS_HORIZONTAL) != 0))
                && enabled && dismissEnabled);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getAction()) {
            // Unlike onInterceptTouch, a down inside the window starts tracking at once, so a
            // gesture delivered here directly needs no slop.
            case MotionEvent.ACTION_DOWN:
                if (!host.isOutsideTouch(context, event)) {
                    downX = event.getX();
                    downY = event.getY();
                    tracking = true;
                    ensureVelocityTracker();
                    velocityTracker.addMovement(event);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            // Cancel ends a tracked gesture exactly as lifting the finger does.
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                        // Units of 1000 give velocity in pixels per second, the unit of the scaled
                        // minimum fling velocity.
                        velocityTracker.computeCurrentVelocity(1000);
                    }

                    if (AppHelper.hasFlagMaskLow(direction) && velocityTracker != null &&
                            velocityTracker.getYVelocity() >= viewConfig.getScaledMinimumFlingVelocity()) {
                        // a fast enough fling dismisses the dialog
                        dialog.dismiss();
                    } else if (AppHelper.hasFlagMaskC(direction) && velocityTracker != null &&
                            velocityTracker.getXVelocity() >= viewConfig.getScaledMinimumFlingVelocity()) {
                        dialog.dismiss();
                    } else {
                        // otherwise dismiss or scroll back depending on the drag distance
                        settle();
                    }

                    // Read before the reset below; it is true on this path, so the ending event is
                    // reported as handled.
                    boolean intercepted = tracking;

                    downX = -1;
                    downY = -1;
                    tracking = false;
                    dragging = false;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    return intercepted;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    ensureVelocityTracker();

                    velocityTracker.addMovement(event);

                    // Deltas are taken from the previous event, because the origin moves to each
                    // event.
                    if (AppHelper.hasFlagMaskLow(direction) && downY != -1) {
                        // drag the dialog
                        int deltaPos = (int) (event.getY() - downY);

                        int currentPos = host.getParentView().getScrollY();
                        downY = event.getY();

                        // For direction 1 a move up drags freely, while a move down is capped at
                        // the current offset so the dialog stops at rest. Example: getScrollY 20
                        // and a 35 px move down clamp to 20, and scrollBy(0, -20) leaves 0; with
                        // getScrollY 0 the move becomes 0.
                        if (direction == 1) {
                            if (deltaPos >= 0) {
                                if (deltaPos > 0 && currentPos > 0) {
                                    if (deltaPos > currentPos)
                                        deltaPos = currentPos;
                                } else {
                                    deltaPos = 0;
                                }
                            }
                        } else {
                            // Mirror case for direction 2: moves down drag freely, and moves up
                            // stop at offset 0.
                            if (deltaPos <= 0) {
                                if (deltaPos < 0 && currentPos < 0) {
                                    if (deltaPos < currentPos)
                                        deltaPos = currentPos;
                                } else {
                                    deltaPos = 0;
                                }
                            }
                        }

                        // Scroll offsets run opposite to content motion, hence the negated delta.
                        host.getParentView().scrollBy(0, -deltaPos);
                    } else if (AppHelper.hasFlagMaskC(direction) && downX != -1) {
                        // drag the dialog
                        int deltaPos = (int) (event.getX() - downX);

                        int currentPos = host.getParentView().getScrollX();
                        downX = event.getX();

                        // The same clamping on X: direction 4 drags left freely and direction 8
                        // drags right.
                        if (direction == 4) {
                            if (deltaPos >= 0) {
                                if (deltaPos > 0 && currentPos > 0) {
                                    if (deltaPos > currentPos)
                                        deltaPos = currentPos;
                                } else {
                                    deltaPos = 0;
                                }
                            }
                        } else {
                            if (deltaPos <= 0) {
                                if (deltaPos < 0 && currentPos < 0) {
                                    if (deltaPos < currentPos)
                                        deltaPos = currentPos;
                                } else {
                                    deltaPos = 0;
                                }
                            }
                        }

                        host.getParentView().scrollBy(-deltaPos, 0);
                    }
                }
                break;
        }
        // Every event of a tracked gesture is reported as consumed.
        return tracking;
    }
}
