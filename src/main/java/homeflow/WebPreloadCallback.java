package homeflow;

import app.listener2.Callback;
import live.room.HomeActivity;
import webpreload.WebViewHolder;

/**
 * How the home page's hidden preload web view went (WebLoadListener hands it on): 1 with the page's address when it
 * has loaded, which is kept; 2 when it failed, after which the listener has freed the view and the holder is dropped.
 * The holder is the web view the page was loaded in, so that the page's bridge can free it (WebBridgeCallback).
 */
public class WebPreloadCallback implements Callback {
    public final HomeActivity activity;
    public WebViewHolder holder;
    public String loadedUrl;

    public WebPreloadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        if (code == 1) {
            loadedUrl = result != null ? result.toString() : null;
        } else {
            loadedUrl = null;
            holder = null;
        }
    }

    // Takes the preload web view out of the home layout and frees it (on the main thread)
    public void release() {
        WebViewHolder current = holder;
        holder = null;
        if (current != null) {
            current.release();
        }
    }
}
