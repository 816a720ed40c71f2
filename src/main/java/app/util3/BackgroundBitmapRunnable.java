/*
 * Applies a loaded bitmap as a view's background once posted to that view. When the bitmap carries
 * a valid nine-patch chunk, it becomes a NinePatchDrawable; otherwise it is wrapped in a plain
 * BitmapDrawable.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

public class BackgroundBitmapRunnable implements Runnable {

    public final BackgroundLoadCallback callback;
    public final Bitmap bitmap;
    public final String key;

    public BackgroundBitmapRunnable(BackgroundLoadCallback callback, Bitmap bitmap, String key) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.key = key;
    }

    @Override
    public void run() {
        // Skips the update when the callback's key differs from the key this bitmap was loaded
        // for, so a view reused for a newer request keeps that request's background.
        if (callback.view != null && bitmap != null && TextUtils.equals(key, callback.key)) {
            byte[] chunk = bitmap.getNinePatchChunk();
            boolean is9Patch = NinePatch.isNinePatchChunk(chunk);
            if (is9Patch) {
                // The empty Rect is passed as the padding argument, so the drawable adds no
                // padding of its own.
                NinePatchDrawable drawable = new NinePatchDrawable(
                        bitmap, chunk, new Rect(), null);
                callback.view.setBackgroundDrawable(drawable);
            } else {
                callback.view.setBackground(new BitmapDrawable(bitmap));
            }
        }
    }
}
