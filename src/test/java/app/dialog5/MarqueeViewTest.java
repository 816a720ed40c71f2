package app.dialog5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.facebook.drawee.view.SimpleDraweeView;

@RunWith(RobolectricTestRunner.class)
public class MarqueeViewTest {

    private static final String LONG = new String(new char[300]).replace('\0', 'w');

    private static MarqueeView marquee() {
        SimpleDraweeView.initialize(() -> null); // no pictures are loaded here
        return new MarqueeView(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        SimpleDraweeView.shutDown();
    }

    @Test
    public void theShownStylesTextScrollsOnlyWhenTooWideAndThenTellsTheHandler() {
        MarqueeView view = marquee();
        view.showTextStyle(null, LONG, null, null);
        view.textAnimView.layout(0, 0, 100, 20);
        view.headAnimView.layout(0, 0, 100, 20);
        assertTrue(view.needsScroll());
        view.showHeadStyle(null, "nick", null, null, "w", null, null);
        assertFalse(view.usesFirstTextView());
        assertFalse(view.needsScroll()); // the head style's own text fits

        AtomicInteger told = new AtomicInteger();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> told.incrementAndGet() > 0);
        view.headAnimView.start(1, 100, handler); // nothing to scroll: told at once
        assertTrue(handler.hasMessages(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, told.get());

        MarqueeView.ScrollTextView text = view.textAnimView;
        text.start(1, 100, handler);
        assertFalse(handler.hasMessages(0)); // scrolling first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, told.get());
        assertEquals(text.overflow(100), text.getScrollX()); // the text's end came into view

        text.start(1, 100, handler);
        text.stopScroll(); // stopped (the marquee left): back to the start and not told
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, told.get());
        assertEquals(0, text.getScrollX());
    }

    @Test
    public void theLayoutListenerIsToldOnceAfterTheNextLayout() {
        MarqueeView view = marquee();
        AtomicInteger told = new AtomicInteger();
        view.setOnGlobalLayoutListener(told::incrementAndGet);
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, told.get());
    }
}
