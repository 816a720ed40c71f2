/*
 * Toggles a fragment's progress bar as a WebView loads pages. The bar is shown when a page starts
 * and hidden when it finishes or fails to load. The fragment is stored as Object, so subclasses
 * can hold other fragment types and override progressBar() to find their bar.
 */
package app.common.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.follow.BasicWebFragment;

/** Shows the fragment's progress bar while a page loads, as ProgressWebViewClient does for LoadingWebFragment. */
public class WebPageClient extends WebViewClient {
    public final Object fragment;

    public WebPageClient(BasicWebFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Lets a subclass pass a fragment of another type. The base progressBar() casts to
     * BasicWebFragment, so such a subclass must override it.
     */
    protected WebPageClient(Object fragment) {
        this.fragment = fragment;
    }

    /** The fragment's progress bar (null while it has none). */
    protected ProgressBar progressBar() {
        return ((BasicWebFragment) fragment).progressBar;
    }

    public final void showProgress(boolean show) {
        ProgressBar bar = progressBar();
        // Does nothing while the fragment has no bar yet.
        if (bar != null) {
            bar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        showProgress(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        showProgress(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Hides the bar on a load error too, so a failed page does not leave it showing.
        showProgress(false);
    }
}
