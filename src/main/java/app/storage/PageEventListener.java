package app.storage;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页事件监听: 页面加载由 WebViewClient 回调, 其余页面事件 (控制台, 全屏视图, 进度, 关闭) 由 CacheWebView 转发给这里;
 * 每个事件默认不做处理, 由子类按需覆盖.
 */
public class PageEventListener extends WebViewClient {

    // 控制台消息
    public boolean a(ConsoleMessage consoleMessage) {
        return false;
    }

    public void b() {
    }

    // 全屏视图关闭 (the listeners override onHideCustomView)
    public void c() {
        onHideCustomView();
    }

    // 加载出错 (the listeners override onPageError)
    public void d() {
        onPageError();
    }

    // 加载进度 (the listeners override onProgressChanged or onProgress)
    public void e(WebView webView, int progress) {
        onProgressChanged(webView, progress);
    }

    // 全屏视图 (the listeners override onShowCustomView)
    public void f(View view, WebChromeClient.CustomViewCallback callback) {
        onShowCustomView(view, callback);
    }

    public void onProgress(WebView webView, int progress) {
    }

    public void onProgressChanged(WebView webView, int progress) {
        onProgress(webView, progress);
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public void onClose() {
    }

    public void onPageClose() {
    }

    public void onPageError() {
    }

    public void onDismiss() {
    }

    public void dismiss() {
    }

    public void dismissDialog() {
    }
}
