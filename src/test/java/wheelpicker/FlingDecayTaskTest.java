package wheelpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wheeladapter.NumberRangeAdapter;
import widget.WheelPickerView;

@RunWith(RobolectricTestRunner.class)
public class FlingDecayTaskTest {

    /** Ten items of 100 px, starting at the first. */
    private static WheelPickerView wheel(boolean loop) {
        WheelPickerView wheel = new WheelPickerView(RuntimeEnvironment.getApplication());
        wheel.setAdapter(new NumberRangeAdapter(1, 10));
        wheel.itemHeight = 100F;
        wheel.setCyclic(loop);
        return wheel;
    }

    @Test
    public void flingIsCappedThenSlowsBy20EveryTickUntilItSettles() {
        WheelPickerView wheel = wheel(true);
        FlingDecayTask task = new FlingDecayTask(wheel, 5000F);
        task.run(); // capped at 2000 px/s: 20 px in a 10 ms tick, against the finger's direction
        assertEquals(-20F, wheel.totalScrollY, 0F);
        task.run(); // 1980 px/s
        assertEquals(-39F, wheel.totalScrollY, 0F);

        wheel.totalScrollY = 0F;
        task = new FlingDecayTask(wheel, -5000F);
        task.run();
        assertEquals(20F, wheel.totalScrollY, 0F);

        // a slow fling: 30 -> 10 px/s, then it hands over to settling
        task = new FlingDecayTask(wheel, 30F);
        task.run();
        assertFalse(wheel.handler.hasMessages(WheelPickerView.MSG_SETTLE));
        task.run();
        assertTrue(wheel.handler.hasMessages(WheelPickerView.MSG_SETTLE));
    }

    @Test
    public void withoutLoopingAFlingStopsAtTheFirstAndLastItems() {
        WheelPickerView wheel = wheel(false);
        new FlingDecayTask(wheel, 2000F).run();
        assertEquals(0F, wheel.totalScrollY, 0F);

        wheel.totalScrollY = 900F; // the last item
        new FlingDecayTask(wheel, -2000F).run();
        assertEquals(900F, wheel.totalScrollY, 0F);

        wheel.setCyclic(true);
        new FlingDecayTask(wheel, -2000F).run();
        assertEquals(920F, wheel.totalScrollY, 0F);
    }
}
