package app.emoji.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RepeatClickListenerTest {

    private int clicks;

    private static MotionEvent event(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 0F, 0F, 0);
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void clicksOnPressThenRepeatsAfterTheDelayUntilReleased() {
        RepeatClickListener listener = new RepeatClickListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks++;
            }
        });
        View key = new View(RuntimeEnvironment.getApplication());

        assertTrue(listener.onTouch(key, event(MotionEvent.ACTION_DOWN)));
        assertEquals(1, clicks);
        assertTrue(key.isPressed());
        idle(399);
        assertEquals(1, clicks);
        idle(1);
        assertEquals(2, clicks);
        idle(200);
        assertEquals(4, clicks);

        assertTrue(listener.onTouch(key, event(MotionEvent.ACTION_UP)));
        assertFalse(key.isPressed());
        idle(1000);
        assertEquals(4, clicks);

        // a tap shorter than the delay is one click
        listener.onTouch(key, event(MotionEvent.ACTION_DOWN));
        idle(100);
        listener.onTouch(key, event(MotionEvent.ACTION_CANCEL));
        idle(1000);
        assertEquals(5, clicks);
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativeTimesAreRefused() {
        new RepeatClickListener(0, -1, null);
    }
}
