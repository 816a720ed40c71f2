package app.webview2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import imageviewer.BrowserActivity;

import app.boot.KeyResolver;

// Loads a script URL into the host's web view once a page has finished loading.
public class WebViewPageClient extends WebViewClient {
    public final BrowserActivity host;

    public WebViewPageClient(BrowserActivity host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebView wv = this.host.webView;
        wv.loadUrl(KeyResolver.resolveKey("", ""));
    }
}
