/*
 * WebViewClient whose overrides all defer to the superclass, so pages load with the default client
 * behaviour; the dialog given to the constructor is not kept.
 */
package renvatia;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import gift.panel.GiftPanelDialog;

public class WebPageClient extends WebViewClient {
    public WebPageClient(GiftPanelDialog dialog) {
        super();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The superclass result leaves link navigation inside this WebView instead of handing it
        // to another app.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
