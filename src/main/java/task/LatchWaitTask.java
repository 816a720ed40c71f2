/*
 * Blocks its thread until the given latch reaches zero, then runs the callback. The callback fires
 * in finally, so it also runs when the wait is interrupted or fails.
 */
package task;

import java.util.concurrent.CountDownLatch;

public class LatchWaitTask extends ChainedTask {
    public final CountDownLatch latch;
    public final CompletionCallback callback;

    public LatchWaitTask(TaskQueue queue, CountDownLatch latch, CompletionCallback callback) {
        this.latch = latch;
        this.callback = callback;
    }

    @Override
    public void doWork() {
        try {
            this.latch.await();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (this.callback != null) this.callback.onComplete();
        }
    }
}
