package app.dialog4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class AutoScrollTextViewTest {

    private static AutoScrollTextView view(String text) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollTextView view = new AutoScrollTextView(activity, null);
        view.setAppText(text);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(100, 40));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void scrollsOnlyTooWideTextBy6pxATickUntilItsEndIsShown() {
        assertFalse(view("w").canScroll());

        AutoScrollTextView view = view(new String(new char[600]).replace('\0', 'w'));
        AtomicInteger finished = new AtomicInteger();
        view.setOnMarqueeListener(finished::incrementAndGet);
        assertTrue(view.canScroll());
        int hidden = view.textWidth - 100;

        // started the way the marquee starts it; it stops where the text's end meets the right edge
        view.stopped.set(false);
        view.post(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        int ticks = (hidden + 5) / 6;
        assertEquals(6 * ticks, view.getScrollX());
        assertEquals(1, finished.get());
        assertTrue(view.stopped.get());
        assertEquals(0, view.scrollPosition);
        assertTrue(view.canScroll()); // stopped again, so it can be restarted
    }
}
