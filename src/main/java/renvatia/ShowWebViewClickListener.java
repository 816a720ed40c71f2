/*
 * Shows the dialog's embedded web page on click, building it on first use. The first click finds
 * the CacheWebView by id, paints it black and loads a path on AppConfig's default host. It then
 * attaches a JsBridge with WebViewJsCallback as its host and installs WebPageClient and
 * WebBackKeyListener. Later clicks only make the view visible again, so the loaded page and its
 * history are kept.
 */
package renvatia;

import android.app.Activity;
import android.view.View;

import com.highlive.live.R;

import app.util2.DialogLauncher;
import app.net6.AppConfig;
import app.text.TextDecoder;
import app.net.json.DialogFactoryProvider;
import app.util2.JsBridge;
import app.net.json.SessionHolder;
import app.web.CacheWebView;

import gift.panel.GiftPanelDialog;

import java.util.Objects;

public class ShowWebViewClickListener implements View.OnClickListener {
    public final GiftPanelDialog host;

    public ShowWebViewClickListener(GiftPanelDialog dialog) {
        host = dialog;
    }

    @Override
    public void onClick(View v) {
        // the web view is set up lazily on first use
        if (host.webView == null) {
            host.webView = (CacheWebView) host.findViewById(R.id.kkbbdd);
            host.webView.setBackgroundColor(0xFF000000);
            host.webView.loadUrl(AppConfig.getDefaultHost() + TextDecoder.decode("", ""));
            DialogFactoryProvider factory = SessionHolder.getInstance().session;
            // hostContext must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) host.hostContext;
            CacheWebView webView = host.webView;
            // Throws NullPointerException when the session is null and ClassCastException when it
            // is not a DialogLauncher; factory is not used otherwise.
            Objects.requireNonNull((DialogLauncher) factory);
            JsBridge bridge = new JsBridge(activity, webView);
            bridge.host = new WebViewJsCallback(host);
            host.webView.addJavascriptInterface(bridge, TextDecoder.decode("", ""));
            host.webView.setWebViewClient(new WebPageClient(host));
            host.webView.setOnKeyListener(new WebBackKeyListener(host));
        }
        host.webView.setVisibility(View.VISIBLE);
    }
}
