package app.digest;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A map that keeps at most maxSize entries, dropping the least recently used first. */
public class DigestCache<K, V> {
    public final Map<K, V> cache = new LinkedHashMap<>(100, 0.75f, true);
    private final int maxSize;

    public DigestCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized V put(K key, V value) {
        V old = cache.put(key, value);
        Iterator<Map.Entry<K, V>> it = cache.entrySet().iterator();
        while (cache.size() > maxSize && it.hasNext()) {
            it.next();
            it.remove();
        }
        return old;
    }
}
