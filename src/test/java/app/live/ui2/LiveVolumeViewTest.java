package app.live.ui2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveVolumeViewTest {

    @Test
    public void barsStopWhenTheViewLeavesTheWindowAndPlayAgainWhenItComesBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        LiveVolumeView view = new LiveVolumeView(activity, null);
        root.addView(view);
        assertTrue(view.animatorSet.isRunning());

        root.removeView(view);
        assertFalse(view.animatorSet.isRunning());

        // reused (e.g. a recycled list row): attached again, it plays by default
        root.addView(view);
        assertTrue(view.animatorSet.isRunning());
    }
}
