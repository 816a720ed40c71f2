/*
 * Connects web view page and chrome events to a WebViewDialog. When loadOnShow is set, it shows
 * the progress bar as a page starts and leaves errors alone. When loadOnShow is clear, each error
 * is logged and followed by postCheck, and full progress posts an ErrorLogRunnable that chooses
 * between showing the dialog and the error path. The full-screen video callbacks keep customView
 * non-null only while a custom view sits in videoContainer and the web view is hidden.
 */
package app.listeners;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.text.TextDecoder;
import app.launch.WebViewDialog;
import app.storage.PageEventListener;
import app.task5.MainHandler;

public class WebViewCallback extends PageEventListener {
    public final WebViewDialog webPage;

    public WebViewCallback(WebViewDialog webPage) {
        super();
        this.webPage = webPage;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        if (this.webPage.loadOnShow) {
            ProgressBar progressBar = this.webPage.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        // The bar is hidden on every finish, whatever loadOnShow is, since onPageStarted may have
        // shown it.
        ProgressBar progressBar = this.webPage.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        super.onReceivedError(webView, i, str, str2);
        WebViewDialog webViewDialog = this.webPage;
        // The superclass sees the error before the flag is checked, so its handling runs in both
        // modes.
        if (!webViewDialog.loadOnShow) {
            webViewDialog.logStep(TextDecoder.decode("", ""), TextDecoder.decode("", "") + str2 + TextDecoder.decode("", "") + i + TextDecoder.decode("", "") + str);
            WebViewDialog.postCheck(this.webPage);
        }
    }

    @Override
    @TargetApi(21)
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        webResourceResponse.toString();
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        WebViewDialog webViewDialog = this.webPage;
        if (!webViewDialog.loadOnShow) {
            // A null request skips only the log line; postCheck still runs.
            if (webResourceRequest != null) {
                webViewDialog.logStep(TextDecoder.decode("", ""), TextDecoder.decode("", "") + webResourceRequest.getUrl() + TextDecoder.decode("", "") + webResourceResponse.getStatusCode() + TextDecoder.decode("", "") + webResourceResponse.getReasonPhrase());
            }
            WebViewDialog.postCheck(this.webPage);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        sslError.toString();
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        WebViewDialog webViewDialog = this.webPage;
        if (!webViewDialog.loadOnShow) {
            webViewDialog.logStep(TextDecoder.decode("", ""), sslError.toString());
            WebViewDialog.postCheck(this.webPage);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        // Only the value 100 matters, and intermediate progress is ignored. The check is posted
        // rather than run inline, so it happens after this callback returns.
        if (i == 100) {
            WebViewDialog webViewDialog = this.webPage;
            int i2 = WebViewDialog.DEFAULT_FLAGS;
            TextDecoder.decode("", "");
            if (!webViewDialog.loadOnShow) {
                MainHandler.post2(new ErrorLogRunnable(webViewDialog));
            }
        }
    }

    @Override
    public void onHideCustomView() {
        // The web view is made visible before the null check, so a hide with no custom view still
        // restores it.
        this.webPage.webView.setVisibility(View.VISIBLE);
        View view = this.webPage.customView;
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
        WebViewDialog webViewDialog = this.webPage;
        webViewDialog.videoContainer.removeView(webViewDialog.customView);
        // Color 0 is fully transparent and undoes the black set in onShowCustomView. The callback
        // is notified before the field is cleared.
        this.webPage.videoContainer.setBackgroundColor(0);
        this.webPage.customViewCallback.onCustomViewHidden();
        this.webPage.customView = null;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        WebViewDialog webViewDialog = this.webPage;
        // A second request while a view is showing is refused at once by telling its callback the
        // view is hidden, and the current view stays.
        if (webViewDialog.customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        webViewDialog.customView = view;
        webViewDialog.videoContainer.addView(view);
        this.webPage.videoContainer.setBackgroundColor(Color.BLACK);
        WebViewDialog webViewDialog2 = this.webPage;
        // The callback is kept so onHideCustomView can notify it later.
        webViewDialog2.customViewCallback = customViewCallback;
        webViewDialog2.webView.setVisibility(View.GONE);
    }
}
