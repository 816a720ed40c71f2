package common;

import com.hl.apollo.timer.TimerQueue;

/**
 * The timer centre's shared state (com.hl.apollo.timer.TimerManager): the thread that beats the timers and the
 * sorted queue of timers it waits on. TimerManager and TimerThread lock on it while they read or change the queue.
 */
public class TableSchema {
    /** The timer thread, woken (LockSupport.unpark) when a timer is added or cancelled. */
    public final Object thread;
    /** The timers, a TimerQueue sorted by their next beat. */
    public final Object timers;

    public TableSchema(Thread thread) {
        this.thread = thread;
        this.timers = new TimerQueue();
    }
}
