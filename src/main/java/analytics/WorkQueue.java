/*
 * A FIFO queue guarded by its list's monitor, with a worker thread started only on demand.
 * Messages go to the listener on that thread, and capacity is how many milliseconds the worker
 * waits idle before it exits. The Builder sets this to 17000 by default.
 */
package analytics;

import java.util.LinkedList;
import java.util.Queue;

import constants.Constants;

public class WorkQueue<E> {
	public Thread worker = null;
	public final Queue<E> queue = new LinkedList<>();

	public final int capacity;
	public final Consumer2<E> listener;

	private WorkQueue(Builder<E> queueBuilder) {
		this.capacity = queueBuilder.capacity;
		this.listener = queueBuilder.listener;
	}

	public void enqueue(E msg) {
		if (msg == null) {
			return;
		}
		synchronized (queue) {
			queue.offer(msg);
			// worker is checked, set and cleared under the same lock as the offer, so every
			// message is seen either by a running worker or by a new one.
			if (worker == null) {
				worker = new QueueWorker(this, Constants.decode("", ""));
				worker.start();
			}
			queue.notify();
		}
	}

	public int size() {
		synchronized (this.queue) {
			return queue.size();
		}
	}

	public static class Builder<E> {
		public int capacity = 17000;

		public Consumer2<E> listener = null;

		/**
		 * Zero and negative values throw IllegalArgumentException, and the default stays in place.
		 */
		public Builder<E> setCapacity(int capacity) {
			if (capacity > 0) {
				this.capacity = capacity;
				return this;
			} else {
				throw new IllegalArgumentException(Constants.decode("", ""));
			}
		}

		public WorkQueue<E> build() {
			return new WorkQueue<>(this);
		}
	}

	public interface Consumer2<E> {
		void accept(E msg);
	}
}
