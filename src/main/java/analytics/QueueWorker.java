/*
 * Drains a WorkQueue on its own thread. While holding the queue lock, it waits up to capacity
 * milliseconds if the queue is empty, then takes the head element. It hands that element to the
 * listener outside the lock, and clears queue.worker before exiting so the next enqueue starts a
 * fresh worker.
 */
package analytics;

import app.util8.PriorityThread;

public class QueueWorker extends PriorityThread {
	public final WorkQueue queue;

	public QueueWorker(WorkQueue queue, String name) {
		super(name);
		this.queue = queue;
	}

	@Override
	public void run() {
		while (true) {
			Object msg;
			synchronized (queue.queue) {
				if (queue.queue.isEmpty()) {
					// The worker stops once the queue is still empty after the wait.
					try {
						queue.queue.wait(queue.capacity);
						if (queue.queue.isEmpty()) {
							queue.worker = null;
							break;
						}
					} catch (InterruptedException ignored) {
						queue.worker = null;
						break;
					}
				}
				msg = queue.queue.poll();
			}
			// Calling the listener outside the lock lets enqueue continue while a message is being
			// handled.
			if (queue.listener != null) {
				queue.listener.accept(msg);
			}
		}
	}
}
