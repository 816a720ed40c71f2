/*
 * Holds values behind weak references in a LongHashMap keyed by long, behind the raw Cache
 * interface, so keys arrive as Object and are cast to Long. getByKey, putByKey and remove take the
 * shared ReentrantLock themselves; putReference and peek do not take it. Once the garbage
 * collector clears a referent, lookups for that key return null while the map entry itself stays.
 * remove unlinks the entry by walking the map's bucket table directly instead of calling a map
 * method.
 */
package app.cache3;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

import app.collections.LongHashMap;

public class WeakValueCache<T> implements Cache {
    public final LongHashMap<Reference<T>> refs = new LongHashMap<>();
    public final ReentrantLock lock = new ReentrantLock();

    @Override
    public void lock() {
        lock.lock();
    }

    @Override
    public void unlock() {
        lock.unlock();
    }

    @Override
    public void putReference(Object key, Object value) {
        // A key that is not a Long throws ClassCastException here, and a null key throws
        // NullPointerException on unboxing.
        long longValue = (Long) key;
        refs.put(longValue, new WeakReference<>((T) value));
    }

    @Override
    public Object peek(Object key) {
        long longValue = (Long) key;
        Reference<T> ref = refs.get(longValue);
        // A cleared weak reference yields null, the same result as a key that was never stored.
        return ref != null ? ref.get() : null;
    }

    @Override
    public void resize(int newSize) {
        // Capacity becomes five thirds of the requested size with integer math, multiplying first,
        // so newSize 300 gives 500 and newSize 3 gives 5.
        refs.setCapacity(newSize * 5 / 3);
    }

    public T getByKey(long id) {
        Reference<T> ref;
        // Only the map read is held under the lock; the reference is dereferenced after release.
        lock.lock();
        try {
            ref = refs.get(id);
        } finally {
            lock.unlock();
        }
        return ref != null ? ref.get() : null;
    }

    public void putByKey(long id, T value) {
        lock.lock();
        try {
            refs.put(id, new WeakReference<>(value));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Object get(Object key) {
        return getByKey((Long) key);
    }

    @Override
    public void put(Object key, Object value) {
        putByKey((Long) key, (T) value);
    }

    @Override
    public void remove(Object key) {
        Long boxedKey = (Long) key;
        lock.lock();
        try {
            LongHashMap<Reference<T>> map = this.refs;
            long longValue = boxedKey;
            // Bucket index of the key, then unlink its entry from the bucket chain
            int index = (((int) (longValue >>> 32) ^ (int) longValue) & 0x7fffffff) % map.capacity;
            LongHashMap.Entry entry = map.table[index];
            LongHashMap.Entry previous = null;
            LongHashMap.Entry next;
            for (; entry != null; entry = next) {
                next = entry.next;
                if (entry.key == longValue) {
                    if (previous == null) {
                        // The match is the head of the chain, so the bucket slot itself now points
                        // past it.
                        map.table[index] = next;
                    } else {
                        previous.next = next;
                    }
                    // Size drops only on a match; a missing key leaves the map unchanged, and only
                    // the first matching entry in the chain is unlinked.
                    map.size--;
                    return;
                }
                previous = entry;
            }
            return;
        } finally {
            lock.unlock();
        }
    }


}
