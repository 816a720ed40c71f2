package webpreload;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * The preloading web view and the layout it was put in, so that it can be taken out and freed.
 */
public class WebViewHolder {
    public final ViewGroup group;
    public WebView webView;

    public WebViewHolder(ViewGroup group, WebView webView) {
        this.group = group;
        this.webView = webView;
    }

    public void release() {
        WebView view = webView;
        webView = null;
        if (view == null) {
            return;
        }
        if (group != null) {
            group.removeView(view);
        }
        view.stopLoading();
        view.destroy();
    }
}
