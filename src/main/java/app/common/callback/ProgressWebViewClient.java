/*
 * Web view client for LoadingWebFragment that shows the progress bar while a page loads and hides
 * it on finish or error. On the first finished page it sets the fragment's keepAlive flag and logs
 * analytics event 202001 once; TabClickListener reads the same flag to decide whether to log that
 * event again when the first tab is reselected.
 */
package app.common.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.follow.LoadingWebFragment;
import app.util2.Analytics;

public class ProgressWebViewClient extends WebViewClient {
    public final LoadingWebFragment fragment;
    public final ProgressBar progressBar;

    public ProgressWebViewClient(LoadingWebFragment fragment, ProgressBar progressBar) {
        this.fragment = fragment;
        this.progressBar = progressBar;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Defers to the default, leaving the web view to load each URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
        // keepAlive works as a loaded-once flag, so later page loads, including back navigation,
        // skip the log.
        if (!fragment.keepAlive) {
            fragment.keepAlive = true;
            Analytics.logEvent(202001);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Hiding here keeps the bar from staying visible after a failed load.
        progressBar.setVisibility(View.GONE);
    }
}
