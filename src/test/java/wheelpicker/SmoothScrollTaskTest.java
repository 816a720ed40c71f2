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
public class SmoothScrollTaskTest {

    private static WheelPickerView wheel(boolean loop) {
        WheelPickerView wheel = new WheelPickerView(RuntimeEnvironment.getApplication());
        wheel.setAdapter(new NumberRangeAdapter(1, 10));
        wheel.itemHeight = 100F;
        wheel.setCyclic(loop);
        return wheel;
    }

    @Test
    public void movesATenthOfTheRestEachTickAndReportsWhenWithin1px() {
        WheelPickerView wheel = wheel(true);
        wheel.totalScrollY = 150F;
        SmoothScrollTask task = new SmoothScrollTask(wheel, 50);
        task.run();
        assertEquals(155F, wheel.totalScrollY, 0F);
        for (int i = 0; i < 100 && !wheel.handler.hasMessages(WheelPickerView.MSG_SELECTED); i++) {
            task.run();
        }
        assertTrue(wheel.handler.hasMessages(WheelPickerView.MSG_SELECTED));
        assertEquals(200F, wheel.totalScrollY, 1F);
    }

    @Test
    public void withoutLoopingItStopsBeforeLeavingTheItems() {
        WheelPickerView wheel = wheel(false);
        wheel.totalScrollY = 3F;
        SmoothScrollTask task = new SmoothScrollTask(wheel, -50);
        assertFalse(wheel.handler.hasMessages(WheelPickerView.MSG_SELECTED));
        task.run(); // -5 would pass the first item: undone
        assertEquals(3F, wheel.totalScrollY, 0F);
        assertTrue(wheel.handler.hasMessages(WheelPickerView.MSG_SELECTED));
    }
}
