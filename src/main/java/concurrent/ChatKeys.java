/*
 * Wraps a chain of LockFreeQueue segments behind one volatile reference that is swapped by
 * compare-and-set. offer, poll and close each work on the current segment. When a segment signals
 * it cannot serve the call, the caller allocates the next segment, races to install it, then
 * retries on whatever segment is current. size reads only the current segment.
 */
package concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.concurrent.LockFreeQueue;
import app.lang.KeyCombiner;

public class ChatKeys<E> {

    /**
     * newUpdater resolves the field by the combined key. It must name a volatile Object field of
     * this class, or class initialization fails.
     */
    public static final AtomicReferenceFieldUpdater CUR_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ChatKeys.class, Object.class, KeyCombiner.combine("", ""));
    private volatile Object _cur;

    public ChatKeys(boolean singleConsumer) {
        super();
        _cur = new LockFreeQueue<>(8, singleConsumer); // start with tiny capacity
    }

    public final boolean offer(E element) {
        while (true) { // lock-free loop on cur
            Object cur = _cur;
            LockFreeQueue current = (LockFreeQueue) cur;
            int result = current.offer(element);
            switch (result) {
                case 0:
                    return true;

                case 1:
                    // Replace with the new queue
                    LockFreeQueue curNext = current.allocateNext();
                    // Stops once this thread installs curNext or another thread has already
                    // swapped cur out, so a lost race just retries on the winner's segment.
                    while (!CUR_UPDATER.compareAndSet(this, cur, curNext) && CUR_UPDATER.get(this) == cur) { }

                    continue;

                // Result 2 rejects the element without switching segments.
                case 2:
                    return false;
            }
        }
    }

    public final void close() {
        while (true) { // lock-free loop on current instance
            Object cur = _cur;
            LockFreeQueue current = (LockFreeQueue) cur;

            // A true result ends closing. Otherwise the segment is replaced and closing is retried
            // on the next one.
            if (current.close()) return;

            // Replace with the new queue
            LockFreeQueue curNext = current.allocateNext();
            while (!CUR_UPDATER.compareAndSet(this, cur, curNext) && CUR_UPDATER.get(this) == cur) { }
        }
    }

    public final int size() {
        return ((LockFreeQueue<E>) _cur).size();
    }

    public final E poll() {
        while (true) { // lock-free loop on cur
            Object cur = _cur;
            LockFreeQueue current = (LockFreeQueue) cur;
            Object result = current.poll();

            // Only the CLOSED sentinel moves to the next segment. Any other value, including null,
            // is returned as it is.
            if (result != LockFreeQueue.CLOSED) return (E) result;

            // Replace with the new queue
            LockFreeQueue curNext = current.allocateNext();
            while (!CUR_UPDATER.compareAndSet(this, cur, curNext) && CUR_UPDATER.get(this) == cur) { }
        }
    }

}
