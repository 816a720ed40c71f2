package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a piece of work that finishes later: set once, as a value, an error or a cancellation,
 * under {@link #lock}; waiters on the lock are woken and the continuations run once it is complete.
 */
public class FutureResult<T> {
    public final Object lock = new Object();
    public boolean complete;
    public boolean cancelled;
    public T result;
    public Exception error;
    /** Whether the error has been read by someone. */
    public boolean errorHandled;
    /** Run once, in order, when the result is set. */
    public List<Runnable> continuations = new ArrayList<>();

    public boolean tryCancel() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            cancelled = true;
            lock.notifyAll();
            dispatchCompletion();
            return true;
        }
    }

    public boolean trySetResult(T value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            lock.notifyAll();
            dispatchCompletion();
            return true;
        }
    }

    public void dispatchCompletion() {
        List<Runnable> pending;
        synchronized (lock) {
            pending = continuations;
            continuations = null;
        }
        if (pending == null) {
            return;
        }
        for (Runnable continuation : pending) {
            continuation.run();
        }
    }
}
