package app.scheduler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadSchedulerTest {

    @Test
    public void runsTheTaskEveryPeriodUntilCancelled() {
        MainThreadScheduler scheduler = new MainThreadScheduler();
        AtomicInteger runs = new AtomicInteger();
        Runnable tick = runs::incrementAndGet;

        scheduler.postPeriodically(tick, 1000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(3, runs.get());

        scheduler.cancel(tick);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(3, runs.get());

        // cancelling a task that was never posted does nothing
        scheduler.cancel(() -> { });
    }
}
