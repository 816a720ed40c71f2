/*
 * Chrome client for the browser screen that drives its progress bar, may retitle the screen after
 * the page title, and opens a system chooser when a page asks for files, storing the page's
 * callback on the host for the later result.
 */
package app.webview2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import imageviewer.BrowserActivity;

import app.boot.KeyResolver;

// WebChromeClient supporting the progress bar, page titles and file chooser uploads.
public class WebChromeHandler extends WebChromeClient {
    public final BrowserActivity host;

    public WebChromeHandler(BrowserActivity host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(WebView view, int percentLoaded) {
        // Values of 0 or above 100 change nothing; e.g. 40 shows the bar at 40 (0 is View.VISIBLE)
        // and 100 hides it (8 is View.GONE).
        if (percentLoaded > 0 && percentLoaded < 100) {
            this.host.progressBar.setVisibility(0);
            this.host.progressBar.setProgress(percentLoaded);
        } else if (percentLoaded == 100) {
            this.host.progressBar.setVisibility(8);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        KeyResolver.resolveKey("", "");
        if (this.host.followPageTitle) {
            // Two resolved strings are removed from the current title before comparing, so a title
            // differing only by them is not set again.
            String strippedTitle = this.host.titleText.replace(KeyResolver.resolveKey("", ""), "").replace(KeyResolver.resolveKey("", ""), "");
            if (!strippedTitle.equals(title)) {
                this.host.setTitle(title);
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        this.host.filePathCallback = filePathCallback;
        Intent fileIntent = new Intent(KeyResolver.resolveKey("", ""));
        fileIntent.addCategory(KeyResolver.resolveKey("", ""));
        fileIntent.setType(KeyResolver.resolveKey("", ""));
        // 273 is the request code the activity result will carry; returning true tells WebView the
        // chooser is handled, so filePathCallback must be answered later.
        this.host.startActivityForResult(Intent.createChooser(fileIntent, KeyResolver.resolveKey("", "")), 273);
        return true;
    }
}
