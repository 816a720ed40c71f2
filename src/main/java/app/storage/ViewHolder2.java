package app.storage;

import android.view.ViewGroup;

import app.web.WebViewHost;

/**
 * Pairing of a root view and the WebViewHost to be removed.
 */
public class ViewHolder2 implements ShareUtils.ViewRef {
    public final ViewGroup container;
    public final WebViewHost view;

    public ViewHolder2(ViewGroup container, WebViewHost view) {
        this.container = container;
        this.view = view;
    }
}
