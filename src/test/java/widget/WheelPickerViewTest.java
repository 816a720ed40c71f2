package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wheeladapter.NumberRangeAdapter;

@RunWith(RobolectricTestRunner.class)
public class WheelPickerViewTest {

    /** Ten items of 100 px. */
    private static WheelPickerView wheel(boolean loop, int start) {
        WheelPickerView wheel = new WheelPickerView(RuntimeEnvironment.getApplication());
        wheel.setAdapter(new NumberRangeAdapter(1, 10));
        wheel.itemHeight = 100F;
        wheel.setCyclic(loop);
        wheel.setCurrentItem(start);
        return wheel;
    }

    private static void touch(WheelPickerView wheel, int action, float y) {
        long now = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
    }

    @Test
    public void theCurrentItemIsTheStartMovedByTheNearestWholeItemsScrolled() {
        WheelPickerView wheel = wheel(true, 2);
        wheel.totalScrollY = 140F;
        assertEquals(3, wheel.getCurrentItem());
        wheel.totalScrollY = 160F;
        assertEquals(4, wheel.getCurrentItem());
        wheel.totalScrollY = -300F; // before the first item: a looping wheel goes round to the last
        assertEquals(9, wheel.getCurrentItem());

        // without looping a drag stops at the first and the last item
        wheel = wheel(false, 2);
        touch(wheel, MotionEvent.ACTION_DOWN, 500);
        touch(wheel, MotionEvent.ACTION_MOVE, 1500);
        assertEquals(-200F, wheel.totalScrollY, 0F);
        assertEquals(0, wheel.getCurrentItem());
        touch(wheel, MotionEvent.ACTION_MOVE, -1000);
        assertEquals(700F, wheel.totalScrollY, 0F);
        assertEquals(9, wheel.getCurrentItem());
    }

    @Test
    public void aNewAdapterKeepsTheScrolledPosition() {
        // the date picker reads the month before it swaps the month range, and re-sets it only when it no longer fits
        WheelPickerView wheel = wheel(false, 0);
        wheel.totalScrollY = 500F;
        wheel.setAdapter(new NumberRangeAdapter(3, 12));
        assertEquals(5, wheel.getCurrentItem());
    }

    @Test
    public void settlingScrollsToTheNearerItem() throws InterruptedException {
        WheelPickerView wheel = wheel(true, 0);
        wheel.totalScrollY = 130F;
        settle(wheel);
        assertEquals(100F, wheel.totalScrollY, 1F);

        wheel.totalScrollY = -130F;
        settle(wheel);
        assertEquals(-100F, wheel.totalScrollY, 1F);
    }

    private static void settle(WheelPickerView wheel) throws InterruptedException {
        wheel.smoothScroll();
        for (int i = 0; i < 500 && wheel.scheduledFuture != null; i++) {
            Thread.sleep(10);
        }
        assertNull(wheel.scheduledFuture);
    }
}
