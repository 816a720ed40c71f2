/*
 * Watches for touches that start inside a list of screen-space rectangles. Once the finger has
 * stayed in them for about the long-press timeout, it sends a copy of the last event as
 * ACTION_CANCEL to the children so they drop the gesture. dispatchTouchEvent starts and cancels
 * the delayed runnable and tracks whether the gesture has ended. Every event is still passed on to
 * normal dispatch.
 */
package app.dialog5;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.report4.AppUtils;

import java.util.ArrayList;

public class TouchRegionLayout extends ConstraintLayout {

    public boolean touchFinished = true;
    public ArrayList<Rect> touchRegions = new ArrayList<>();
    // BulletinItemClickListener adds the regions under this name: the same list.
    public final ArrayList<Rect> passRects = touchRegions;
    public Handler handler;
    public Runnable longPressRunnable;
    public boolean longPressFired;
    public MotionEvent lastEvent;
    /**
     * Fires 20 ms before the platform long-press timeout, so 500 ms becomes 480 ms. Timeouts of 20
     * ms or less are used unchanged.
     */
    public static final int longPressDelay
        = ViewConfiguration.getLongPressTimeout() > 20 ? ViewConfiguration.getLongPressTimeout() - 20 : ViewConfiguration.getLongPressTimeout();

    public TouchRegionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handler = AppUtils.getHandler(context);
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                longPressFired = true;
                // A release inside a region does not remove the pending runnable. When it runs
                // after the gesture has ended, touchFinished stops the cancel and only the flag is
                // set.
                if (lastEvent != null && !touchFinished) {
                    // Long press reached: cancel the ongoing gesture for the children
                    MotionEvent oe = MotionEvent.obtain(lastEvent);
                    oe.setAction(MotionEvent.ACTION_CANCEL);
                    TouchRegionLayout.super.dispatchTouchEvent(oe);
                }
            }
        };
    }

    public TouchRegionLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = AppUtils.getHandler(context);
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                longPressFired = true;
                if (lastEvent != null && !touchFinished) {
                    // Long press reached: cancel the ongoing gesture for the children
                    MotionEvent oe = MotionEvent.obtain(lastEvent);
                    oe.setAction(MotionEvent.ACTION_CANCEL);
                    TouchRegionLayout.super.dispatchTouchEvent(oe);
                }
            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastEvent = ev;
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            longPressFired = false;
            touchFinished = false;
            // A new press drops any runnable left over from the previous gesture before deciding
            // whether to post a fresh one.
            handler.removeCallbacks(longPressRunnable);
            if (isInTouchRegion(ev)) {
                handler.postDelayed(longPressRunnable, longPressDelay);
            }
        } else if (!longPressFired) {
            // Moving outside every region before the timeout drops the pending long press, and
            // coming back in does not repost it.
            if (!isInTouchRegion(ev)) {
                handler.removeCallbacks(longPressRunnable);
            }
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_OUTSIDE || action == MotionEvent.ACTION_CANCEL) {
            touchFinished = true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Uses raw screen coordinates, so the rectangles must be in screen space. Null entries are
     * skipped, and an empty list always gives false.
     */
    public final boolean isInTouchRegion(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();

        boolean finded = false;
        if (touchRegions.size() > 0) {
            for (int i = 0; i <= touchRegions.size() - 1; i++) {
                Rect r = touchRegions.get(i);
                finded = r != null && r.contains(x, y);
                if (finded) {
                    break;
                }
            }
        }
        return finded;
    }
}
