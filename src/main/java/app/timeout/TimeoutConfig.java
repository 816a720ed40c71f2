/*
 * Holds timing and retry settings for one operation; timeoutNanos starts at 3 seconds
 * (3,000,000,000 ns) and the other fields start at zero.
 */
package app.timeout;

import java.util.concurrent.TimeUnit;

import timeout.TimeoutBase;

public class TimeoutConfig implements TimeoutBase {

    public static final long TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(3L);
    public long timeoutNanos;
    public long startTime;
    public long endTime;
    public int maxRetry;
    public int retryIndex;

    public TimeoutConfig() {
        this.timeoutNanos = TIMEOUT_NANOS;
    }
}
