/*
 * One drain step for SerialPostQueue, run on its handler. Under the queue's lock it takes the head
 * item only when draining is false, then sets draining. It passes the item to the callback outside
 * the lock. An empty queue or a set flag makes the run return at once.
 */
package app.report4;

public class QueueDrainRunnable implements Runnable {
    public final SerialPostQueue postQueue;

    public QueueDrainRunnable(SerialPostQueue serialPostQueue) {
        this.postQueue = serialPostQueue;
    }

    @Override
    public void run() {
        Object poll;
        synchronized (this.postQueue.lock) {
            if (this.postQueue.draining) {
                return;
            }
            poll = this.postQueue.queue.poll();
            if (poll == null) {
                return;
            }
            this.postQueue.draining = true;
        }
        SerialPostQueue.ChestRainListener callback = this.postQueue.callback;
        // With no callback the item is lost, and draining stays true until resume().
        if (callback != null) {
            callback.accept(poll);
        }
    }
}
