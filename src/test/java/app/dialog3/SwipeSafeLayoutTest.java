package app.dialog3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.widget5.SwipeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeSafeLayoutTest {

    private static void touch(SwipeSafeLayout view, int action, float x, float y) {
        MotionEvent ev = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void sidewaysMoveStopsTheSwipeToCloseOfAnOuterSwipeLayout() {
        Context context = RuntimeEnvironment.getApplication();
        SwipeLayout swipe = new SwipeLayout(context, null);
        FrameLayout middle = new FrameLayout(context);
        SwipeSafeLayout strip = new SwipeSafeLayout(context);
        swipe.addView(middle);
        middle.addView(strip);

        touch(strip, MotionEvent.ACTION_DOWN, 100, 100);
        // mostly downwards: the page may still be swiped closed
        touch(strip, MotionEvent.ACTION_MOVE, 110, 150);
        assertTrue(swipe.enableFinish);
        // from the last point, mostly sideways: the strip keeps the gesture
        touch(strip, MotionEvent.ACTION_MOVE, 160, 160);
        assertFalse(swipe.enableFinish);
    }
}
