/*
 * Each enqueue posts a drain task to the handler, which runs QueueDrainRunnable. The draining
 * flag, checked under lock, holds back further items until the consumer calls resume(), which
 * clears the flag and posts another drain. Surplus drain posts return at once.
 */
package app.report4;

import android.os.Handler;

import java.util.concurrent.LinkedBlockingQueue;

// Hands queued items to the callback one at a time on the handler; resume() lets the next one through.
public class SerialPostQueue {
    public LinkedBlockingQueue<Object> queue;
    public ChestRainListener callback;
    public boolean draining = false;
    public Object lock;
    public Handler handler;

    public interface ChestRainListener {
        void accept(Object obj);
    }

    public SerialPostQueue(Handler handler2) {
        this.queue = new LinkedBlockingQueue();
        this.lock = new Object();
        this.handler = handler2;
    }

    public void enqueue(Object obj) {
        synchronized (this.lock) {
            this.queue.offer(obj);
        }
        this.handler.post(new QueueDrainRunnable(this));
    }

    /**
     * Drops waiting items but leaves draining as it is, so an item already handed to the callback
     * still needs resume().
     */
    public void clear() {
        synchronized (this.lock) {
            if (this.queue != null) {
                this.queue.clear();
            }
        }
    }

    public void resume() {
        this.draining = false;
        this.handler.post(new QueueDrainRunnable(this));
    }
}
