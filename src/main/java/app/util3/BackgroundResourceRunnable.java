/*
 * Sets the callback's fallback resource as its view's background when run on that view after a
 * failed load.
 */
package app.util3;

import android.text.TextUtils;

public class BackgroundResourceRunnable implements Runnable {

    public final BackgroundLoadCallback callback;
    public final String key;

    public BackgroundResourceRunnable(BackgroundLoadCallback callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void run() {
        // Re-checks the key against the callback so only the current request's failure is applied.
        if (callback.view != null && TextUtils.equals(key, callback.key)) {
            callback.view.setBackgroundResource(callback.resId);
        }
    }
}
