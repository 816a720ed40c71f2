package webview;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view that loads a page ahead of time, out of sight, and tells its listener how the load went.
 */
public class PreloadWebView extends WebView {

    public interface LoadListener {
        void onPageFinished(String url);

        void onLoadError(int errorCode, String description);
    }

    public LoadListener listener;

    public PreloadWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (listener != null && request != null && request.isForMainFrame()) {
                    listener.onLoadError(error.getErrorCode(), String.valueOf(error.getDescription()));
                }
            }
        });
    }

    // null when the screen is going or the system has no web view
    public static PreloadWebView create(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        try {
            return new PreloadWebView(activity);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }
}
