package app.collections;

/**
 * A hash map keyed by primitive longs, with chained buckets (WeakValueCache keeps its references in one and unlinks
 * entries from the buckets itself: the bucket of a key is ((hi ^ lo) & 0x7fffffff) % capacity).
 */
public class LongHashMap<T> {

    public static final class Entry<T> {
        public final long key;
        public T value;
        public Entry<T> next;

        Entry(long key, T value, Entry<T> next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }

    public Entry<T>[] table;
    public int capacity;
    public int threshold;
    public int size;

    @SuppressWarnings("unchecked")
    public LongHashMap() {
        this.capacity = 16;
        this.threshold = capacity * 4 / 3;
        this.table = new Entry[capacity];
    }

    private int indexOf(long key) {
        return (((int) (key >>> 32) ^ (int) key) & 0x7fffffff) % capacity;
    }

    public T get(long key) {
        for (Entry<T> entry = table[indexOf(key)]; entry != null; entry = entry.next) {
            if (entry.key == key) {
                return entry.value;
            }
        }
        return null;
    }

    public T put(long key, T value) {
        int index = indexOf(key);
        Entry<T> head = table[index];
        for (Entry<T> entry = head; entry != null; entry = entry.next) {
            if (entry.key == key) {
                T old = entry.value;
                entry.value = value;
                return old;
            }
        }
        table[index] = new Entry<>(key, value, head);
        size++;
        if (size > threshold) {
            setCapacity(2 * capacity);
        }
        return null;
    }

    /** Rehashes every entry into a table of the given number of buckets. */
    @SuppressWarnings("unchecked")
    public void setCapacity(int newCapacity) {
        newCapacity = Math.max(1, newCapacity);
        Entry<T>[] newTable = new Entry[newCapacity];
        Entry<T>[] oldTable = table;
        capacity = newCapacity;
        for (Entry<T> head : oldTable) {
            Entry<T> entry = head;
            while (entry != null) {
                Entry<T> next = entry.next;
                int index = indexOf(entry.key);
                entry.next = newTable[index];
                newTable[index] = entry;
                entry = next;
            }
        }
        table = newTable;
        threshold = newCapacity * 4 / 3;
    }
}
