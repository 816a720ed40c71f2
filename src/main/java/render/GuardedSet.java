/*
 * Abstract holder that pairs a HashSet with a read-write lock; HashSet itself is not synchronized,
 * so any access from several threads needs the lock held.
 */
package render;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class GuardedSet<T> {
    public ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public HashSet<T> items = new HashSet<>();
}
