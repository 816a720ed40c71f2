package b40;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.web.ConfigProvider;

/** What a cache web view (app.web.CacheWebView) hands its requests and the pages it goes to. */
public interface RequestInterceptor {

    WebResourceResponse a(WebResourceRequest request, ConfigProvider.Options options);

    void b(WebView view, String url);

    WebResourceResponse c(String url, ConfigProvider.Options options);
}
