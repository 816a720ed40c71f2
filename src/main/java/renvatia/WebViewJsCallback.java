/*
 * Handles the JsBridge closePage2 call by hiding the dialog's web view, without unloading its
 * page. The hide is posted through MainHandler.post2 rather than done inline. The web view is read
 * inside the Runnable, so if it is null at that moment the call is skipped.
 */
package renvatia;

import android.view.View;
import android.webkit.WebView;

import app.util2.JsBridge;
import app.task5.MainHandler;

import gift.panel.GiftPanelDialog;

public class WebViewJsCallback extends JsBridge.JsBridgeHost {
    public final GiftPanelDialog host;

    public WebViewJsCallback(GiftPanelDialog dialog) {
        host = dialog;
    }

    @Override
    public void closePage2(String url) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                WebView webView = host.webView;
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                }
            }
        });
    }
}
