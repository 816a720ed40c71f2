/*
 * Shows the callback's fallback resource in its ImageView when run after a failed load.
 */
package app.util3;

import android.text.TextUtils;

public class ImageResourceRunnable implements Runnable {

    public final ImageLoadCallback callback;
    public final String key;

    public ImageResourceRunnable(ImageLoadCallback callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void run() {
        // Applies only while the callback's key still matches this request's key.
        if (callback.view != null && TextUtils.equals(key, callback.key)) {
            callback.view.setImageResource(callback.resId);
        }
    }
}
