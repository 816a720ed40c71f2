package app.dialogs;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.boost.ConnectionManager;

/**
 * Chrome client that leaves JS alerts to the default handling.
 */
public class JsAlertChromeClient extends WebChromeClient {
    public JsAlertChromeClient(ConnectionManager owner) {}

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        return super.onJsAlert(view, url, message, result);
    }
}
