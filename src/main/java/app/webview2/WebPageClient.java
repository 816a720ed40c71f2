/*
 * Leaves every link to the host's web view and, when a page finishes, syncs the back and forward
 * buttons with its history and may adopt the page title.
 */
package app.webview2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import imageviewer.BrowserActivity;

import app.boot.KeyResolver;

// Updates navigation buttons and the screen title after each page load.
public class WebPageClient extends WebViewClient {
    public final BrowserActivity host;

    public WebPageClient(BrowserActivity host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false makes the web view load the URL itself instead of handing it elsewhere.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.host.backButton.setEnabled(this.host.webView.canGoBack());
        this.host.forwardButton.setEnabled(this.host.webView.canGoForward());
        if (this.host.followPageTitle) {
            // Same check as the chrome client: the stripped current title is compared with the
            // page title, so an unchanged title is not set again.
            String strippedTitle = this.host.titleText.replace(KeyResolver.resolveKey("", ""), "").replace(KeyResolver.resolveKey("", ""), "");
            if (!strippedTitle.equals(view.getTitle())) {
                this.host.setTitle(view.getTitle());
            }
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }
}
