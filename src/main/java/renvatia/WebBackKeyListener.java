/*
 * Lets the back key step through the embedded web page's history. On a back key-down, when the web
 * view can go back, it calls goBack and consumes the event.
 */
package renvatia;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import gift.panel.GiftPanelDialog;

public class WebBackKeyListener implements View.OnKeyListener {
    public final GiftPanelDialog host;

    public WebBackKeyListener(GiftPanelDialog dialog) {
        host = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK
                && host.webView != null) {
            if (host.webView.canGoBack()) {
                host.webView.goBack();
                return true;
            }

        }
        // Any other key, a key-up, a null web view or an empty history returns false, so the event
        // is passed on.
        return false;
    }
}
