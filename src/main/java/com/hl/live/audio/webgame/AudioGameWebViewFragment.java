/*
 * Shows a web game page in a fragment with its title bar and close button hidden, and gives the
 * page a JavaScript bridge host supplied by the caller. newInstance sets the page fields directly
 * and also copies the URL and flags into the argument bundle. initWebView runs the base setup
 * first. It then installs a touch listener that hands each event to touchListener, so code outside
 * the fragment decides whether the page receives the touch.
 */
package com.hl.live.audio.webgame;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import app.gamecenter.GameCenterStrings;
import app.live.callback.FinishCallback;
import app.live.ui3.WebPageFragment;
import app.net.json.JsBridge;
import app.util2.ChatUtils;
import util.strings.StringDecoder;

public class AudioGameWebViewFragment extends WebPageFragment {

    public GameCenterStrings helper = new GameCenterStrings();

    public TouchListener touchListener;

    public ChatUtils gameHandler;

    public interface TouchListener {
        boolean onTouch(View view, MotionEvent event);
    }

    /**
     * Values are assigned to the fields and also stored in the arguments Bundle. The callback
     * objects, hostCallback and listener, exist only as fields.
     */
    public static AudioGameWebViewFragment newInstance(String cur_url, JsBridge.JsBridgeHost hostCallback,
                                                       FinishCallback listener) {

        AudioGameWebViewFragment fragment = new AudioGameWebViewFragment();
        fragment.url = cur_url;
        fragment.hideTitleBar = true;
        fragment.title = "";
        fragment.hideCloseButton = true;
        fragment.mode = 0;
        fragment.finishListener = listener;
        fragment.hostCallback = hostCallback;

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode("", ""), cur_url);
        bundle.putBoolean(StringDecoder.decode("", ""), true);
        bundle.putString(StringDecoder.decode("", ""), "");
        bundle.putBoolean(StringDecoder.decode("", ""), true);
        bundle.putInt(StringDecoder.decode("", ""), 0);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getBackgroundColor() {
        // Color.parseColor throws IllegalArgumentException when the decoded text is not a color it
        // recognizes.
        return Color.parseColor(StringDecoder.decode("", ""));
    }

    /**
     * Assigned only by newInstance. A fragment created any other way returns null from
     * createShareListener.
     */
    public JsBridge.JsBridgeHost hostCallback = null;

    @Override
    public JsBridge.JsBridgeHost createShareListener() {
        // 专用的JS接口
        return hostCallback;
    }

    @Override
    public void initWebView() {
        // The base setup runs before webView is read. If webView is still null afterwards, no
        // touch interception is installed.
        super.initWebView();

        // 触摸事件拦截
        WebView webView = this.webView;
        if (webView != null) {
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // touchListener is read on every event rather than captured once, so a
                    // listener assigned later, such as GameTouchInterceptor, still takes effect.
                    // Returning true consumes the touch and the web view never handles it.
                    TouchListener listener = AudioGameWebViewFragment.this.touchListener;
                    if (listener != null) {
                        return listener.onTouch(v, event);
                    }
                    return false; // 默认不消费事件，继续传递
                }
            });
        }
    }
}
