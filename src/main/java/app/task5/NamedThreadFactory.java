/*
 * Creates pool threads named from a caller prefix, a pool number shared by all factories and a
 * per-factory thread number. Each thread is non-daemon and runs at normal priority.
 */
package app.task5;

import app.format.TextHelper;
import app.util6.StringCodec;
import app.util8.PriorityThread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Static, so each new factory takes the next pool number, starting at 1.
     */
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public NamedThreadFactory(String threadNamePrefix) {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                              Thread.currentThread().getThreadGroup();
        namePrefix = TextHelper.newBuilder(threadNamePrefix)
                .append(StringCodec.decode("", "")).append(poolNumber.getAndIncrement())
                .append(StringCodec.decode("", "")).toString();
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new PriorityThread(group, r,
                                  namePrefix + threadNumber.getAndIncrement(),
                                  0L);
        // Whatever the new thread inherits, it is made non-daemon with normal priority.
        if (t.isDaemon())
            t.setDaemon(false);
        if (t.getPriority() != Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }
}
