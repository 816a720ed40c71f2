/*
 * Holds pending QueuedEvent objects together with a main-thread Handler and a lock object.
 * clearQueue empties the queue under that lock, and other code sets running and posts work to
 * mainHandler.
 */
package app.rentebex;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;

import kotlin.Unit;

/**
 * 游戏事件队列
 */
public final class EventQueue {

    public LinkedBlockingQueue<QueuedEvent> pending = new LinkedBlockingQueue<>();
    public Callback callback;
    public boolean running;
    public Handler mainHandler;
    public Object lock;

    public interface Callback {
        void onEvent(QueuedEvent event);
        void onDone();
    }

    /**
     * 队列事件
     */
    public static final class QueuedEvent {
    }

    public EventQueue() {
        lock = new Object();
        // Bound to the main looper, so anything posted to it runs on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 清空待处理的事件
     */
    public final void clearQueue() {
        // Synchronized on lock, so clearing the queue cannot interleave with other code that holds
        // the same lock.
        synchronized (lock) {
            if (pending != null) {
                pending.clear();
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
