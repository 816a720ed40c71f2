/*
 * Closes the detail screen on a rightward swipe while its first page is shown. The first move of a
 * gesture records downX, and the release records upX. Example: downX 50 and upX 180 give 130,
 * which exceeds 100, so the screen finishes. The method returns false, so the view still handles
 * every touch.
 */
package app.follow2;

import android.view.MotionEvent;
import android.view.View;

import app.follow.dynamic.DynamicDetailActivity;

public class SwipeBackTouchListener implements View.OnTouchListener {

    public final DynamicDetailActivity activity;
    public float downX;
    public float upX;

    public SwipeBackTouchListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Zero marks downX as not yet captured for this gesture; it is reset after each
                // handled release.
                if (downX == 0) {
                    downX = event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                // The early return skips the reset below, so downX keeps its old value into the
                // next gesture.
                if (activity.contentView == null)
                    return false;
                if (activity.position == 0) {
                    if (Math.abs(upX) - Math.abs(downX) > 0 && (Math.abs(upX) - Math.abs(downX)) > 100) {
                        activity.finish();
                    }
                }
                downX = 0;
                break;
        }

        return false;
    }
}
