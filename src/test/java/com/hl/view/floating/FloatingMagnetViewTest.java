package com.hl.view.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatingMagnetViewTest {

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** A 200x200 floating view at the top left of a 1000x2000 page. */
    private static FloatingMagnetView floating() {
        FrameLayout page = new FrameLayout(RuntimeEnvironment.getApplication());
        FloatingMagnetView view = new FloatingMagnetView(RuntimeEnvironment.getApplication(), null);
        page.addView(view, new FrameLayout.LayoutParams(200, 200));
        page.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
        page.layout(0, 0, 1000, 2000);
        return view;
    }

    @Test
    public void aDragMovesItInsideThePageAndTheReleaseTakesItToTheNearerSide() {
        FloatingMagnetView view = floating();
        // a tap (no move past the touch slop) is left to the children
        assertFalse(view.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100)));
        assertFalse(view.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 101, 101)));

        assertTrue(view.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 700, 2500)));
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 700, 2500));
        assertEquals(600F, view.getX(), 0F);
        assertEquals(1800F, view.getY(), 0F); // not below the page's bottom
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 700, 2500));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(800F, view.getX(), 0F); // its middle (700) was right of the page's (500)

        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 900, 1900));
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 450, 0));
        assertEquals(350F, view.getX(), 0F);
        assertEquals(0F, view.getY(), 0F); // not above the top
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 450, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0F, view.getX(), 0F); // middle 450: the left side
    }
}
