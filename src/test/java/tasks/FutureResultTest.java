package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FutureResultTest {

    @Test
    public void aResultIsSetOnceAndItsContinuationsRunOnceInOrder() {
        // StateHolder.offerValue/checkReady throw when the try fails: the second setting must fail
        final List<String> ran = new ArrayList<>();
        FutureResult<String> future = new FutureResult<>();
        future.continuations.add(() -> ran.add("first"));
        future.continuations.add(() -> ran.add("second"));

        assertTrue(future.trySetResult("value"));
        assertEquals("[first, second]", ran.toString());
        assertFalse(future.trySetResult("other"));
        assertFalse(future.tryCancel());
        assertEquals("value", future.result);
        assertFalse(future.cancelled);
        future.dispatchCompletion();
        assertEquals(2, ran.size());
    }

    @Test
    public void aCancelCompletesTheResultWakesWaitersAndBlocksALaterValue() throws Exception {
        final FutureResult<String> future = new FutureResult<>();
        final boolean[] woke = new boolean[1];
        Thread waiter = new Thread(() -> {
            synchronized (future.lock) {
                while (!future.complete) {
                    try {
                        future.lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                woke[0] = true;
            }
        });
        waiter.start();

        assertTrue(future.tryCancel());
        waiter.join(5000);
        assertTrue(woke[0]);
        assertTrue(future.cancelled);
        assertFalse(future.trySetResult("late"));
        assertEquals(null, future.result);
    }
}
