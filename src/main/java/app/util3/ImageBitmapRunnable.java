/*
 * Sets a loaded bitmap on the callback's ImageView when run on that view's thread.
 */
package app.util3;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class ImageBitmapRunnable implements Runnable {

    public final ImageLoadCallback callback;
    public final Bitmap bitmap;
    public final String key;

    public ImageBitmapRunnable(ImageLoadCallback callback, Bitmap bitmap, String key) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.key = key;
    }

    @Override
    public void run() {
        // Drops the bitmap when the callback's key differs from the key it was loaded for, so a
        // reused view keeps its newer image.
        if (callback.view != null && bitmap != null && TextUtils.equals(key, callback.key)) {
            callback.view.setImageBitmap(bitmap);
        }
    }
}
