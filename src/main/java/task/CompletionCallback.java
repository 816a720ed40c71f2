package task;

/**
 * Told by {@link LatchWaitTask} once every task of its queue has counted its latch down.
 */
public interface CompletionCallback {
    void onComplete();
}
