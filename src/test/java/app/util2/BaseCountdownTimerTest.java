package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseCountdownTimerTest {

    static class Recorder extends BaseCountdownTimer {
        final List<Long> ticks = new ArrayList<>();
        int finishes;

        Recorder(long millisInFuture, long interval) {
            super(millisInFuture, interval);
        }

        @Override
        public void onFinish3() {
            finishes++;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            ticks.add(millisUntilFinished);
        }
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void ticksEachIntervalThenFinishesOnTime() {
        Recorder timer = new Recorder(1000, 300);
        timer.start();
        advance(0);
        assertEquals(List.of(1000L), timer.ticks);

        advance(600);
        assertEquals(List.of(1000L, 700L, 400L), timer.ticks);
        assertEquals(400, timer.getRemaining());

        // less than an interval left: no tick, just the finish when the time is up
        advance(399);
        assertEquals(0, timer.finishes);
        advance(1);
        assertEquals(List.of(1000L, 700L, 400L), timer.ticks);
        assertEquals(1, timer.finishes);
        assertEquals(0, timer.getRemaining());
    }

    @Test
    public void cancelStopsAndNothingToCountFinishesAtOnce() {
        Recorder timer = new Recorder(1000, 300);
        timer.start();
        advance(300);
        timer.cancel();
        assertEquals(0, timer.getRemaining());
        advance(2000);
        assertEquals(List.of(1000L, 700L), timer.ticks);
        assertEquals(0, timer.finishes);

        Recorder none = new Recorder(0, 300);
        none.start();
        assertEquals(1, none.finishes);
        assertTrue(none.ticks.isEmpty());
    }
}
