package webpreload;

import app.listener2.Callback;

import webview.PreloadWebView;

/**
 * How the preload went: the page's callback hears 1 with the page's address when it has loaded, 2 with the error
 * when it failed; a failed web view is taken out and freed.
 */
public class WebLoadListener implements PreloadWebView.LoadListener {
    public final Callback callback;
    public final WebViewHolder holder;

    public WebLoadListener(Callback callback, WebViewHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public void onPageFinished(String url) {
        if (callback != null) {
            callback.onResult(1, url);
        }
    }

    @Override
    public void onLoadError(int errorCode, String description) {
        if (callback != null) {
            callback.onResult(2, errorCode + " " + description);
        }
        if (holder != null) {
            holder.release();
        }
    }
}
