/*
 * Worker loop that fires due beats and sleeps until the next one. Each pass, under the shared
 * lock, it pops every timer whose due time is before a single uptime snapshot and signals its
 * beat. It requeues that timer unless the beat ended it. It then parks until the new head is due,
 * or, with no timers, parks until start or cancel unparks it.
 */
package com.hl.apollo.timer;

import android.os.Looper;
import android.os.SystemClock;

import common.TableSchema;
import util.strings.StringDecoder;

import java.util.concurrent.locks.LockSupport;

public class TimerThread extends Thread {

    public TimerThread() {
    }

    @Override
    public void run() {
        super.run();

        TimerManager timerManager = TimerManager.SingletonHolder.INSTANCE;
        // Refuses to run this endless parking loop on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(StringDecoder.decode("",
                    ""));
        }

        while (true) {
            TableSchema queue = timerManager.queue;
            long parkDuration = -1L;
            synchronized (queue) {
                TimerQueue timers = (TimerQueue) queue.timers;
                if (timers.head != null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    //进行心跳
                    while (timers.peek() != null
                            && uptimeMillis > timers.peek().getNextHeartTime()) {
                        //取出头结点
                        SortedQueue.Node<HeartTimer> headNode = timers.head;
                        HeartTimer poll;
                        if (headNode != null) {
                            poll = headNode.value;
                            timers.head = headNode.next;
                            timers.size--;
                        } else {
                            poll = null;
                        }
                        boolean end = poll.heartSignal();
                        if (!end) {
                            //心跳后将计时器重新排序
                            timers.add(poll);
                        }
                    }
                    // Converts milliseconds to nanoseconds: a head due at 1500 with a snapshot of
                    // 1200 parks for 300,000,000 ns.
                    if (timers.head != null) {
                        //获取下次心跳时间，计算挂起时间并转换为纳秒
                        parkDuration = (timers.peek().getNextHeartTime() - uptimeMillis) * 1000000L;
                    }
                }
            }
            // Any wake-up, from unpark or a spurious return, simply reruns the pass, which
            // re-reads the queue.
            if (parkDuration == -1L) {
                //无倒计时事件，等待倒计时
                LockSupport.park(timerManager);
                continue;
            }
            //挂起
            LockSupport.parkNanos(timerManager, parkDuration);
        }
    }
}
