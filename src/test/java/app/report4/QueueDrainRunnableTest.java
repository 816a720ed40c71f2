package app.report4;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QueueDrainRunnableTest {

    @Test
    public void handsOverOneItemAtATimeUntilResumed() {
        SerialPostQueue queue = new SerialPostQueue(new Handler(Looper.getMainLooper()));
        List<Object> got = new ArrayList<>();
        queue.callback = got::add;

        queue.enqueue("a");
        queue.enqueue("b");
        ShadowLooper.idleMainLooper();
        // "b" waits while "a" is being shown
        assertEquals(Arrays.asList("a"), got);

        queue.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("a", "b"), got);

        // resuming with nothing queued leaves the queue open, so the next item goes straight out
        queue.resume();
        ShadowLooper.idleMainLooper();
        queue.enqueue("c");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("a", "b", "c"), got);
    }
}
