package app.widget5;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeLayoutTest {

    private final List<String> events = new ArrayList<>();
    private final SwipeLayout layout = new SwipeLayout(RuntimeEnvironment.getApplication(), null);

    {
        layout.setmOnScrollSearch(new SwipeLayout.SwipeListener() {
            public void onSwipeRight() { events.add("right"); }
            public void onSwipeLeft() { events.add("left"); }
            public void onVerticalScroll() { events.add("vertical"); }
            public void onTouchUp() { events.add("up"); }
            public void onTouchDown() { events.add("down"); }
        });
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        layout.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void horizontalMovesOver200pxAreSwipesEitherWay() {
        touch(MotionEvent.ACTION_DOWN, 300, 100);
        touch(MotionEvent.ACTION_MOVE, 450, 105); // 150 px: not yet
        touch(MotionEvent.ACTION_MOVE, 550, 105);
        touch(MotionEvent.ACTION_UP, 550, 105);
        touch(MotionEvent.ACTION_DOWN, 300, 100);
        touch(MotionEvent.ACTION_MOVE, 50, 95);
        assertEquals(List.of("down", "right", "up", "down", "left"), events);
    }

    @Test
    public void verticalMovesAndAChildsVetoStopSwipesUntilTheNextTouch() {
        // once the finger went more down than sideways, the gesture is vertical to its end
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 100, 200);
        touch(MotionEvent.ACTION_MOVE, 400, 105);
        assertEquals(List.of("down", "vertical"), events);

        // a child that scrolls sideways itself turns swiping off for its gesture
        events.clear();
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        layout.setEnableFinish(false);
        touch(MotionEvent.ACTION_MOVE, 400, 105);
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 400, 105);
        assertEquals(List.of("down", "down", "right"), events);
    }
}
