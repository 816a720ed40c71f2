package app.net6;

import android.text.TextUtils;

/**
 * Hands the answer of a share-link request (ResultDispatcher) to its listener on the main thread: the link the
 * server gave, or an error when it gave none.
 */
public class GroupEventHandler implements Runnable {
    public final ShareHelper.ShareListener listener;
    public final String url;

    public GroupEventHandler(ShareHelper.ShareListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(this.url)) {
            this.listener.onError(this.url);
        } else {
            this.listener.onResult(this.url);
        }
    }
}
