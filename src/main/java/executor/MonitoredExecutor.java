/*
 * ThreadPoolExecutor subclass. Its constructor passes the core size, the maximum size, the
 * keep-alive time and unit, the work queue, the thread factory and the rejection handler to the
 * superclass unchanged.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MonitoredExecutor extends ThreadPoolExecutor {

    public MonitoredExecutor(int i, int i2, long j, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue, ThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler) {
        super(i, i2, j, timeUnit, blockingQueue, threadFactory, rejectedExecutionHandler);
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void afterExecute(Runnable runnable, Throwable th) {
        super.afterExecute(runnable, th);
        if (getActiveCount() == 1) {
            getQueue().size();
        }
    }
}
