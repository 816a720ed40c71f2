/*
 * Keyed cache contract: get, peek, put, putReference, remove and resize, plus explicit lock and
 * unlock.
 */
package app.cache3;

public interface Cache<K, T> {
    T get(K key);

    void lock();

    void put(K key, T value);

    T peek(K key);

    void unlock();

    void putReference(K key, T value);

    void resize(int newSize);

    void remove(K key);
}
