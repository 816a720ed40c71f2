package retry;

/**
 * How a task that has to try again waits: counts the attempts made and gives the delay before the next one.
 */
public class RetryPolicy {
    public int attempts;
    public final long delay;

    public RetryPolicy(long delay) {
        this.delay = delay;
    }

    /** Delay before the next attempt; 0 or less schedules none. */
    public long getDelay() {
        return delay;
    }
}
