package app.common.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.follow.BasicWebFragment;

/** Shows the fragment's progress bar while a page loads, as ProgressWebViewClient does for LoadingWebFragment. */
public class WebPageClient extends WebViewClient {
    public final BasicWebFragment fragment;

    public WebPageClient(BasicWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
