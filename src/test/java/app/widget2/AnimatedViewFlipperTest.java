package app.widget2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AnimatedViewFlipperTest {

    private static void fling(AnimatedViewFlipper flipper, float fromX, float toX) {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0);
        MotionEvent move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0);
        MotionEvent up = MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 50, 0);
        flipper.onTouchEvent(down);
        flipper.onTouchEvent(move);
        flipper.onTouchEvent(up);
    }

    @Test
    public void flingSidewaysPastTheSlopTurnsThePageThatWayThenFlippingGoesOn() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        AnimatedViewFlipper flipper = new AnimatedViewFlipper(activity, null);
        flipper.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c"}));
        root.addView(flipper, 400, 100);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        final int[] changes = {0};
        flipper.setOnUpdateAnimListener(new AnimatedViewFlipper.FlipAnimationListener() {
            @Override public void onFlipperChanged() { changes[0]++; }
        });
        int slop = flipper.touchSlop;

        // a fling shorter than the slop does nothing
        fling(flipper, 300, 300 - (slop - 5));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, flipper.getDisplayedChild());
        assertFalse(flipper.isFlipping());

        // finger to the left: next page, sliding in from the right
        fling(flipper, 300, 300 - (slop + 60));
        assertEquals(1, flipper.getDisplayedChild());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, changes[0]);

        // finger to the right: previous page, sliding in from the left
        fling(flipper, 100, 100 + slop + 60);
        assertEquals(0, flipper.getDisplayedChild());
        assertSame(flipper.reverseInAnimator, flipper.getInAnimation());

        // shortly after, the forward animations are back and auto-flipping resumes
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertSame(flipper.inAnimator, flipper.getInAnimation());
        assertTrue(flipper.isFlipping());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, changes[0]);
    }
}
