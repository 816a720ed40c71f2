/*
 * Forwards any download the web view starts to another activity, passing only the URL as intent
 * data and ignoring the user agent, content disposition, MIME type and length.
 */
package app.webview2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import imageviewer.BrowserActivity;

import app.boot.KeyResolver;

// Hands a download URL from the browser screen to an external activity.
public class BrowserDownloadListener implements DownloadListener {
    public final BrowserActivity host;

    public BrowserDownloadListener(BrowserActivity host) {
        this.host = host;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent i = new Intent();
        i.setAction(KeyResolver.resolveKey("", ""));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the target may start in its own task.
        i.addFlags(268435456);
        i.setData(Uri.parse(url));
        this.host.startActivity(i);
    }
}
