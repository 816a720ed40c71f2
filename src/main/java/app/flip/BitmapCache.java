/*
 * Keeps a mutable list of weak references to entries, each pairing a bitmap with a volatile
 * recycled flag that other threads can read.
 */
package app.flip;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class BitmapCache {
    public List<WeakReference<CacheEntry>> entries = new ArrayList<>();

    public static final class CacheEntry {
        public Bitmap bitmap;
        public volatile boolean recycled;

        public CacheEntry(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
