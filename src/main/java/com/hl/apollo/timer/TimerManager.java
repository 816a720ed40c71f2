/*
 * Process-wide singleton that owns one timer thread and the lock object holding the shared
 * TimerQueue. start and cancel change the queue under that lock and then unpark the thread, so it
 * recomputes how long to sleep before the next due beat. The thread and the queue are created
 * lazily by the first start or cancel.
 */
package com.hl.apollo.timer;

import common.TableSchema;
import util.strings.StringDecoder;

import java.util.concurrent.locks.LockSupport;

/**
 * 计时管理中心
 * <p>
 * 时间达到某个上限或当前计时被取消时停止计时
 * 结合uptimeMillis方法计时
 */
public class TimerManager {
    public Thread thread;
    public TableSchema queue;

    /**
     * Volatile so that the unsynchronized first check in ensureThread sees a true value set by
     * another thread.
     */
    public volatile boolean started;

    private TimerManager() {
    }

    /**
     * 开始一个计时器
     *
     * @param timer timer
     */
    public static void start(HeartTimer timer) {
        TimerManager timerManager = SingletonHolder.INSTANCE;
        timerManager.ensureThread();
        TableSchema queue = timerManager.queue;

        synchronized (queue) {
            if (timer == null) {
                return;
            }

            // A timer already in the queue is left alone, so a second start does not reset a
            // running count.
            TimerQueue timers = (TimerQueue) queue.timers;
            //已经加入，跳过
            if (timers.contains(timer)) {
                return;
            }

            // rest must come first, because syncNextHeartTime returns early while isEnd is still
            // set from an earlier run and would leave a stale due time. add then places the timer
            // by its new due time.
            timer.rest();
            timer.syncNextHeartTime();
            timers.add(timer);

            //有新计时器，唤醒线程
            LockSupport.unpark((Thread) queue.thread);
        }
    }

    public static void cancel(HeartTimer timer) {
        TimerManager timerManager = SingletonHolder.INSTANCE;
        timerManager.ensureThread();
        TableSchema queue = timerManager.queue;

        synchronized (queue) {
            if (timer == null) {
                return;
            }

            TimerQueue timers = (TimerQueue) queue.timers;
            //不存在，不做操作
            if (!timers.contains(timer)) {
                return;
            }

            //从队列中移除
            SortedQueue.Node<HeartTimer> node = timers.head;
            if (node != null) {
                SortedQueue.Node<HeartTimer> previous = null;
                while (true) {
                    if (timer.equals(node.value)) {
                        if (previous == null) {
                            timers.head = node.next;
                        } else {
                            previous.next = node.next;
                        }
                        timers.size--;
                        break;
                    }
                    SortedQueue.Node<HeartTimer> next = node.next;
                    if (next == null) {
                        break;
                    }
                    previous = node;
                    node = next;
                }
            }
            // stop posts the partial beat and end(false); it does nothing for a timer that has
            // already ended.
            timer.stop();

            //删除计时器，唤醒线程
            LockSupport.unpark((Thread) queue.thread);
        }
    }

    /**
     * Double-checked creation under the singleton's own lock. The queue object is built around the
     * new thread before that thread starts.
     */
    public final void ensureThread() {
        if (!started) {
            synchronized (SingletonHolder.INSTANCE) {
                if (!started) {
                    started = true;
                    thread = new TimerThread();
                    thread.setName(StringDecoder.decode("", ""));
                    queue = new TableSchema(thread);
                    thread.start();
                }
            }
        }
    }

    public static class SingletonHolder {
        public static final TimerManager INSTANCE = new TimerManager();
    }
}
