package app.storage;

import android.view.ViewGroup;

import app.web.CacheWebView;

/**
 * Pairing of a root view and the CacheWebView to be removed.
 */
public class ViewHolder2 implements ShareUtils.ViewRef {
    public final ViewGroup container;
    public final CacheWebView view;

    public ViewHolder2(ViewGroup container, CacheWebView view) {
        this.container = container;
        this.view = view;
    }
}
