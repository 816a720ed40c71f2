/*
 * A FrameLayout that detects a long press inside caller-supplied screen rectangles and, when one
 * fires, cancels the gesture its children are still receiving. dispatchTouchEvent records each
 * event and arms a delayed task on ACTION_DOWN inside a rectangle. It disarms the task if the
 * finger leaves every rectangle before the task fires. The task runs on the handler taken from
 * AppUtils: it sets longPressed and dispatches a copy of the last event as ACTION_CANCEL. The
 * longPressed and touchFinished flags are shared between the dispatch path and that task.
 */
package app.dialog5;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.report4.AppUtils;

public class LongPressFrameLayout extends FrameLayout {

    /**
     * Fires slightly before the system long-press timeout: 20 ms less when the timeout exceeds 20
     * ms (500 becomes 480), otherwise the timeout itself.
     */
    public static final int LONG_PRESS_DELAY = ViewConfiguration.getLongPressTimeout() > 20 ? ViewConfiguration.getLongPressTimeout() - 20 :
            ViewConfiguration.getLongPressTimeout();
    public Handler handler;
    public boolean longPressed;
    public boolean touchFinished = true;
    /**
     * The most recent event seen by dispatchTouchEvent; the task uses it as the template for the
     * synthetic cancel.
     */
    public MotionEvent lastEvent;

    /**
     * Rectangles in raw screen coordinates. While the list is empty, no long press is ever armed.
     */
    public ArrayList<Rect> touchRects= new ArrayList<>();

    public LongPressFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handler = AppUtils.getHandler(context);
    }

    public LongPressFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = AppUtils.getHandler(context);
    }

    public Runnable longPressTask = new Runnable() {

        @Override
        public void run() {

            longPressed = true;

            // a long press cancels the touch sequence still in progress
            if (lastEvent != null) {
                if (!touchFinished) {
                    // obtain makes a copy, so changing the action leaves the recorded event
                    // intact. Calling super skips this class's own flag and timer handling.
                    MotionEvent event = MotionEvent.obtain(lastEvent);
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    LongPressFrameLayout.super.dispatchTouchEvent(event);
                }
            }

        }
    };

    public final boolean isTouchInRects(MotionEvent event) {
        // Raw coordinates are used, so the rectangles must be in screen space, not view-local
        // space.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        boolean intouchRect = false;
        if (touchRects.size() > 0) {
            // Returns true at the first rectangle containing the point. Null entries are skipped.
            for (int i=0; i <= touchRects.size() -1; i++) {
                Rect rect = touchRects.get(i);
                if (rect != null)  {
                    intouchRect = rect.contains(x, y);
                }
                if (intouchRect) {
                    return intouchRect;
                }
            }
        }
        return intouchRect;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastEvent = ev;
        int act = ev.getAction();

        if (act == MotionEvent.ACTION_DOWN) {
            longPressed = false;
            touchFinished = false;
            // Drops any task still pending from an earlier gesture before deciding whether to arm
            // a new one.
            handler.removeCallbacks(longPressTask);
            if (isTouchInRects(ev)) {
                handler.postDelayed(longPressTask, LONG_PRESS_DELAY);
            }
        } else if (!longPressed){
            // Before the long press fires, any later event outside every rectangle disarms it.
            // After it has fired, later events leave the handler alone.
            if (!isTouchInRects(ev)) {
                handler.removeCallbacks(longPressTask);
            }
        }

        // Marking the gesture finished stops the task from sending a cancel after the fingers are
        // already up.
        if (act == MotionEvent.ACTION_UP || act == MotionEvent.ACTION_OUTSIDE || act == MotionEvent.ACTION_CANCEL) {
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


}
