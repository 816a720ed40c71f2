/*
 * Hosts a small H5 activity entrance in a CacheWebView and links it with native code in both
 * directions. bindWebView must run first. It finds the view, registers a JsBridge whose host
 * forwards page data to the listener and lets the page resize itself, and installs touch and page
 * listeners. resize switches the view between two fixed dp sizes, tells the listener and, when
 * asked, sends the size to the page as JSON. All delayed work shares one main-thread handler,
 * which is cleared by any touch, page resize request or finished load.
 */
package webview.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.highlive.live.R;

import app.adapter.TaskRunnable;
import app.fight.ViewCallback;
import app.net.json.DialogFactoryProvider;
import app.net.json.JsBridge;
import app.net.json.SessionHolder;
import app.storage.CacheUtils;
import app.storage.PageEventListener;
import app.util8.DisplayUtils;
import app.web.CacheWebView;

import util.strings.StringDecoder;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 活动入口 WebView 辅助类
 */

public class WebViewHelper {
    public static final String TAG_A = StringDecoder.decode("", "");
    public static final String TAG_C = StringDecoder.decode("", "");
    public static final String TAG_B = StringDecoder.decode("", "");

    public CacheWebView webView;
    /**
     * Returned unchanged to the page by getH5ActEntranceInfo2.
     */
    public String url;
    public String pageTitle;
    public WebViewListener listener;
    /**
     * Bound to the main looper, so posted work, including bridge results, runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public ViewCallback host;

    public WebViewHelper(ViewCallback host, WebViewListener listener) {
        this.host = host;
        this.listener = listener;
    }

    /**
     * 窗口大小调整
     */
    public final void resize(int sz, int notify) {
        // sz 1 selects the larger 118 x 189 dp size, and any other value selects 83 x 108 dp. For
        // example, resize(0, 1) from DelayedResize picks the small size. Layout changes and the
        // onResize call happen only when a listener is set.
        if (listener != null) {
            if (webView != null) {
                ViewGroup.LayoutParams params = webView.getLayoutParams();
                // Without layout params the size is left as it is, but the listener is still told.
                if (params != null) {
                    if (sz == 1) {
                        params.height = DisplayUtils.dpToPx(189);
                        params.width = DisplayUtils.dpToPx(118);
                    } else {
                        params.height = DisplayUtils.dpToPx(108);
                        params.width = DisplayUtils.dpToPx(83);
                    }
                    webView.setLayoutParams(params);
                }
            }
            // 通知回调
            listener.onResize(sz);
        }
        // 通知网页面窗口大小被调整了
        if (notify == 1) {
            // Only notify 1 reaches the page. Resizes the page requests through the bridge pass 2,
            // so that size is not sent back to it.
            try {
                JSONObject jsonObject = new JSONObject();
                String key = StringDecoder.decode("", "");
                // The size is sent as a one-field JSON object. For example, sz 0 gives an object
                // whose single value is 0.
                jsonObject.put(key, sz);
                String url1 = jsonObject.toString();
                // 执行脚本，告诉网页的 js 逻辑，窗口大小被调整了
                CacheUtils.evaluateJs(webView, TAG_B, new JsValueCallback(this), url1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 绑定 WebView
     */
    public final void bindWebView(final View view, Activity activity) {
        // The layout must contain a CacheWebView with this id. Every later step in this method
        // uses webView without a null check.
        this.webView = (CacheWebView) view.findViewById(R.id.h5_entrance_web_view);

        // 使用软件渲染
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        // 触摸时取消待执行的回调
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 取消回调
                cancelPendingCallbacks();
                // Returning false leaves the touch unconsumed, so the page still gets it. The
                // touch only clears pending delayed work, such as the post-load resize.
                return false;
            }

        });
        // 获取对话框工厂
        DialogFactoryProvider tokenServiceIRecommandation = SessionHolder.getInstance().session;
        // The session is only checked here. Binding throws NullPointerException when there is
        // none, before the bridge is created.
        Objects.requireNonNull(tokenServiceIRecommandation);
        JsBridge jsBridge = new app.util2.JsBridge(activity, webView);
        webView.addJavascriptInterface(jsBridge, StringDecoder.decode("", ""));
        jsBridge.host = new JsBridge.JsBridgeHost() {
            @Override
            public void postDataToNative2(String data) {
                // 切到主线程回调结果
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the posted task runs, not when the data
                        // arrives. A listener cleared in between receives nothing.
                        if (listener != null) {
                            listener.onResult(data);
                        }
                    }
                });
            }

            // A resize requested by the page first drops pending work, so an already scheduled
            // DelayedResize cannot undo it. It then resizes without notifying the page.
            @Override
            public void changeH5ActEntranceSize2(int size) {
                // 取消回调
                cancelPendingCallbacks();
                // 调整窗口大小
                resize(size, 2);
            }

            @Override
            public String getH5ActEntranceInfo2() {
                // 返回网址
                return url;
            }

        };

        // 页面事件监听
        webView.setListener(new PageEventListener() {

            @Override
            public void onPageError() {
                if (handler != null) {
                    // A page error posts a TaskRunnable built from this page listener and 18. The
                    // helper itself is not passed.
                    handler.post(new TaskRunnable(this, 18));
                }
            }

            // Each finished load cancels pending work and schedules one DelayedResize 3 s later,
            // so repeated loads leave only the last one pending.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 设置背景色透明
                webView.setBackgroundColor(Color.TRANSPARENT);
                // 取消之前的回调
                cancelPendingCallbacks();
                // 加载完成 3 秒后，窗口大小调整为正常大小
                if (handler != null) {
                    handler.postDelayed(new DelayedResize(WebViewHelper.this), 3000);
                }
            }
        });

    }

    /**
     * 取消回调
     */
    public final void cancelPendingCallbacks() {
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler. This
            // includes queued onResult deliveries from postDataToNative2.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * onResult receives page data on the main thread, and onResize receives the sz value given to
     * resize.
     */
    public interface WebViewListener {
        void onResult(String data);

        void onResize(int param);
    }

}
