/*
 * Same hand-off as the plain download listener, except that the browser activity is finished right
 * after the intent is started, so the page is left as soon as a download begins.
 */
package app.webview2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import imageviewer.BrowserActivity;

import app.boot.KeyResolver;

// Hands a download URL to an external activity, then closes the browser screen.
public class DownloadFinishListener implements DownloadListener {
    public final BrowserActivity host;

    public DownloadFinishListener(BrowserActivity host) {
        this.host = host;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent mIntent = new Intent();
        mIntent.setAction(KeyResolver.resolveKey("", ""));
        mIntent.addFlags(268435456);
        mIntent.setData(Uri.parse(url));
        this.host.startActivity(mIntent);
        // finish comes after startActivity; if startActivity throws, the screen stays open.
        this.host.finish();
    }
}
