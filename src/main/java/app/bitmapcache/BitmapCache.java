/*
 * Keeps bitmaps in a list of entries matched by a pluggable key policy, holding each bitmap
 * strongly or through a weak reference as chosen at construction. Lookups and inserts lock the
 * entry list. Each insert or removal adjusts the running count and byte totals in the shared stats
 * object. An insert may also sweep out entries whose bitmaps were collected or recycled.
 */
package app.bitmapcache;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public final class BitmapCache<T> {

    public final boolean useWeakRefs;
    public final BitmapKeyPolicy<T> keyPolicy;

    /**
     * Searched front to back with the key policy; get and put synchronize on this list itself
     * before searching or changing it.
     */
    public final List<BitmapCacheEntry<T>> entries = new ArrayList<>();
    public final CacheStats stats = new CacheStats();

    /**
     * Elapsed-realtime time of the last sweep in put; it starts at zero, so the first insert
     * sweeps once the device has been up more than a second.
     */
    public long lastTrimMillis;

    public BitmapCache(boolean useWeakRefs, BitmapKeyPolicy<T> keyPolicy) {
        this.useWeakRefs = useWeakRefs;
        this.keyPolicy = keyPolicy;
    }

    /**
     * Returns null both for keys the policy refuses and for entries whose bitmap is cleared or
     * recycled, so a null result does not tell a miss from a dead entry.
     */
    public Bitmap get(T key) {

        if (!keyPolicy.isCacheable(key)) {
            return null;
        }

        synchronized (entries) {

            var entry = findEntry(key);
            if (entry != null) {

                var bitmap = entry.getBitmap();
                if (bitmap != null) {
                    return bitmap;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first entry the policy matches, in insertion order, and takes no lock of its
     * own.
     */
    public final BitmapCacheEntry<T> findEntry(final T key) {

        for (var entry : entries) {
            if (keyPolicy.compare(key, entry.value)) {
                return entry;
            }
        }

        return null;
    }

    /**
     * Returns true only when a new entry was added; it returns false for an uncacheable key, a
     * null or recycled bitmap, or an existing match when replace is false.
     */
    public boolean put(final T key, final Bitmap bitmap, final boolean replace) {

        if (!keyPolicy.isCacheable(key)) {
            return false;
        }

        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }

        synchronized (entries) {

            var existing = findEntry(key);
            if (existing != null) {
                if (!replace) {
                    return false;
                }

                // Searches again using the matched entry's stored key, then removes that entry and
                // subtracts its count and bytes from the stats before the new entry is added.
                final var existingKey = existing.value;
                existing = null;
                final var it = entries.iterator();
                while (it.hasNext()) {
                    existing = it.next();
                    if (keyPolicy.compare(existingKey, existing.value)) {
                        CacheStats.update(stats, -1, -existing.byteCount);
                        it.remove();
                        break;
                    }
                    existing = null;
                }

                if (existing == null) {
                    return false;
                }
            }

            var entry = new BitmapCacheEntry<T>(key, bitmap, useWeakRefs);
            entries.add(entry);
            CacheStats.update(stats, 1, +entry.byteCount);

            // At most once per second, drop entries whose bitmaps are gone or recycled.
            final var current = SystemClock.elapsedRealtime();
            // With lastTrimMillis at 5000, an insert at 5800 skips the sweep and one at 6001 runs
            // it and sets lastTrimMillis to 6001.
            if (current - lastTrimMillis > 1_000L) {
                lastTrimMillis = current;

                for (final var it = entries.iterator(); it.hasNext(); ) {

                    final var item = it.next();
                    final var bitmap_ = item.getBitmap();

                    if (bitmap_ != null && !bitmap_.isRecycled()) {
                        continue;
                    }

                    CacheStats.update(stats, -1, -item.byteCount);
                    it.remove();
                }
            }

            return true;
        }
    }

    /**
     * Running totals of entries and their allocation bytes; update adds signed deltas under the
     * instance lock, and the volatile fields let readers see the latest totals without locking.
     */
    public static final class CacheStats {

        public volatile int count;
        public volatile int totalBytes;

        public static void update(CacheStats instance, int count, int bytes) {

            synchronized (instance) {
                instance.count += count;
                instance.totalBytes += bytes;
            }
        }
    }
}
