/*
 * Keeps decoded bitmaps in an access-ordered map under a byte budget, evicting the least recently
 * used entries first. putBitmap adds the new bitmap's byte count to currentSize and subtracts the
 * byte count of any bitmap it replaces. It then calls trimToSize, which removes entries from the
 * front of the map until the total is at most 5242880 bytes (5 × 1024 × 1024). getBitmap,
 * putBitmap and each trim step lock on the cache instance, so currentSize and the map always
 * change together.
 */
package app.image2;

public class BitmapCache {

    public final java.util.LinkedHashMap<String, android.graphics.Bitmap> map;
    public int currentSize;

    public BitmapCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException(log.Logger2.decode("", ""));
        }
        // The third argument true makes the map access-ordered: each get moves its entry to the
        // end, so the iterator's first entry is the least recently used one, which trimToSize
        // evicts.
        this.map = new java.util.LinkedHashMap<>(0, 0.75f, true);
    }

    public final android.graphics.Bitmap getBitmap(String key) {
        if (key == null) {
            throw new NullPointerException(log.Logger2.decode("", ""));
        }
        // Reads are locked too, because a get on an access-ordered map reorders its entries.
        synchronized (this) {
            return map.get(key);
        }
    }

    public final boolean putBitmap(String key, android.graphics.Bitmap bitmap) {
        if (key == null || bitmap == null) {
            throw new NullPointerException(log.Logger2.decode("", ""));
        }
        synchronized (this) {
            currentSize += sizeOf(bitmap);
            android.graphics.Bitmap previous = map.put(key, bitmap);
            if (previous != null) {
                currentSize -= sizeOf(previous);
            }
        }
        // Example: two bitmaps of 4000 row bytes × 1000 rows total 8,000,000 bytes, above 5242880,
        // so the older one is evicted and 4,000,000 remain. A single bitmap larger than the budget
        // is evicted as well, leaving the map empty.
        trimToSize(5242880);
        return true;
    }

    public final int sizeOf(android.graphics.Bitmap bitmap) {
        int rowBytes = bitmap.getRowBytes();
        int height = bitmap.getHeight();
        return rowBytes * height;
    }

    public final void trimToSize(int maxSize) {
        while (true) {
            synchronized (this) {
                // A negative total, or an empty map with a non-zero total, means sizes were added
                // and removed inconsistently.
                if (currentSize < 0 || (map.isEmpty() && currentSize != 0)) {
                    throw new IllegalStateException(
                        app.image2.BitmapCache.class.getName() + log.Logger2.decode("", "")
                    );
                }
                if (currentSize <= maxSize || map.isEmpty()) {
                    break;
                }
                java.util.Map.Entry<String, android.graphics.Bitmap> eldest = map.entrySet().iterator().next();
                if (eldest == null) {
                    break;
                }
                String oldKey = eldest.getKey();
                android.graphics.Bitmap oldValue = eldest.getValue();
                map.remove(oldKey);
                int size = sizeOf(oldValue);
                currentSize -= size;
            }
        }
    }

    @Override
    public final synchronized String toString() {
        String pattern = log.Logger2.decode("", "");
        return String.format(pattern, 5242880);
    }
}
