package app.dialog4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View.MeasureSpec;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DelayMarqueeTextViewTest {

    private static DelayMarqueeTextView laidOut(String text) {
        DelayMarqueeTextView view = new DelayMarqueeTextView(RuntimeEnvironment.getApplication(), null);
        view.setSingleLine(true);
        view.setText(text);
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST));
        view.layout(0, 0, 300, view.getMeasuredHeight());
        return view;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void scrollsOnlyTextTooWideAndLoopsTheGivenNumberOfTimes() {
        DelayMarqueeTextView fits = laidOut("w");
        fits.startMarquee();
        assertNull(fits.scroller);

        DelayMarqueeTextView view = laidOut(new String(new char[600]).replace('\0', 'w'));
        view.loopCount = 2;
        view.startMarquee();
        DelayMarqueeTextView.MarqueeScroller scroller = view.scroller;
        int width = 300 - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        float textWidth = view.getLayout().getLineWidth(0);
        // the copy drawn a third of the width behind the text ends a pass where the text began
        assertEquals(textWidth + width / 3F, scroller.loopOffset, 0.01F);
        assertEquals(scroller.loopOffset, scroller.maxOffset, 0.01F);

        long pass = (long) (scroller.maxOffset / 4 + 2) * 30;
        idle(pass); // 4 px every 30 ms up to the end, where it rests
        assertEquals(2, scroller.state);
        assertEquals(scroller.maxOffset, scroller.scrollOffset, 0F);
        idle(3000); // rested 3 s: the second pass begins from the start
        assertEquals(2, scroller.state);
        assertEquals(1, scroller.remainingLoops);
        assertTrue(scroller.scrollOffset < 100F);
        idle(pass + 3000);
        assertEquals(0, scroller.state);
        assertEquals(0F, scroller.scrollOffset, 0F);
    }
}
