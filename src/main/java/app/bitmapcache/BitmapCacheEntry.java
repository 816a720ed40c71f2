/*
 * Wraps one cached bitmap with its key, holding it either strongly or weakly, and records its
 * allocation size at creation so the cache can subtract the same amount when the entry is removed.
 */
package app.bitmapcache;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

public class BitmapCacheEntry<T> {
    public final int byteCount;
    public final WeakReference<Bitmap> weakBitmap;
    public final Bitmap strongBitmap;
    public final T value;

    public BitmapCacheEntry(T key, Bitmap bitmap, boolean useWeakRef) {
        value = key;

        if (useWeakRef) {
            weakBitmap = new WeakReference<>(bitmap);
            strongBitmap = null;
            byteCount = bitmap.getAllocationByteCount();

        } else {
            weakBitmap = null;
            strongBitmap = bitmap;
            byteCount = bitmap.getAllocationByteCount();
        }
    }

    /**
     * Yields null when the weak reference was cleared or the bitmap was recycled, which the cache
     * treats as a dead entry.
     */
    public Bitmap getBitmap() {
        final Bitmap bitmap;

        if (strongBitmap != null) {
            bitmap = strongBitmap;

        } else if (weakBitmap != null) {
            bitmap = weakBitmap.get();

        } else {
            bitmap = null;
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }

        return null;
    }
}
