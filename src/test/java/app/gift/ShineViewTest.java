package app.gift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShineViewTest {

    private static void frames(int count) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count));
    }

    @Test
    public void sparklesComeEachFrameWhileRunningAndStopWithIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShineView view = new ShineView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(200, 200));
        shadowOf(Looper.getMainLooper()).idle();

        // ZensaZaPanel.setOverlayVisible(true): set running, run the frame task
        view.running = true;
        view.frameRunnable.run();
        assertEquals(2, view.particles.size());
        frames(1);
        assertEquals(4, view.particles.size());

        // turned off and straight on again: still one frame loop, two sparkles a frame
        view.running = false;
        view.particles.clear();
        view.running = true;
        view.frameRunnable.run();
        frames(1);
        assertEquals(4, view.particles.size());

        // a long run keeps at most 40 sparkles
        frames(100);
        assertEquals(40, view.particles.size());

        // setOverlayVisible(false): no more frames, no new sparkles
        view.running = false;
        view.particles.clear();
        frames(10);
        assertEquals(0, view.particles.size());
    }
}
