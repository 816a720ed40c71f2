/*
 * Shows an H5 page in a WebView inside a dialog that a touch outside it cannot close.
 * onRestoreState binds the content view and runs initWebView to set up the WebView and its
 * JsBridge. It then loads a URL built from baseUrl, query and suffix. The bridge's closePage2
 * callback dismisses the dialog through mainHandler4, while a page close or an empty baseUrl is
 * reported to h5Listener. title and the URL parts are read when the dialog is built and restored,
 * so they must be set before then.
 */
package com.hl.game.garritia.fragment;

import app.format.TextHelper;
import app.fenlavan.FenroNorPendingGift;
import app.util8.DisplayUtils;
import app.util2.JsBridge;
import app.net.json.SessionHolder;
import app.net.json.DialogFactoryProvider;
import app.util2.DialogLauncher;
import app.storage.PageEventListener;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.app.livesdk.databinding.FragmentGarriTiaH5Binding;
import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import java.util.Objects;

public class GarriTiaH5Fragment extends LMDialogFragmentProxy {
    public String title;
    public String baseUrl;
    public String query;
    public String suffix;
    public FragmentGarriTiaH5Binding binding;
    public JsBridge jsBridge;
    public H5Callback h5Listener;
    /**
     * Bound to the looper of the thread that constructs the fragment; closePage2 posts dismiss
     * here instead of calling it directly, so dismissal runs on this looper whatever thread the
     * bridge calls from.
     */
    public Handler mainHandler4 = new Handler(Looper.myLooper());

    @JavascriptInterface
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void initWebView() {
        binding.webView.requestFocus();
        float round = DisplayUtils.dpToPx(10);
        // Eight radius values, the first four 10 dp and the last four 0, so only the first half of
        // the corners are rounded.
        float[] radius = new float[]{round, round, round, round, 0, 0, 0, 0};
        binding.webView.setRadiusArray(radius);
        binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The background starts as a decoded color and is switched to transparent in
        // onPageFinished, so the page shows through only once it has loaded.
        binding.webView.setBackgroundColor(Color.parseColor(util.strings.StringDecoder.decode("", "")));
        DialogFactoryProvider session = SessionHolder.getInstance().session;
        Activity activity = (Activity) context;
        Objects.requireNonNull((DialogLauncher) session);
        // The bridge is built with the host Activity, so context must be an Activity or the cast
        // above throws ClassCastException.
        jsBridge = new JsBridge(activity, binding.webView);
        binding.webView.addJavascriptInterface(jsBridge, util.strings.StringDecoder.decode("", ""));
        jsBridge.host = new JsBridge.JsBridgeHost() {
            @Override
            public void closePage2(String args) {
                mainHandler4.post(() -> dismiss());
            }
        };
        binding.webView.setListener(new PageEventListener() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageClose() {
                // h5Listener is cast to FenroNorPendingGift, so any other H5Callback
                // implementation throws ClassCastException here; a null listener makes page close
                // do nothing.
                if (h5Listener != null) {
                    ((FenroNorPendingGift) h5Listener).presenter.onOpenGiftPackageListener();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.webView.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    public interface H5Callback {
    }

    /** This fragment as app.handlers.SwitchRunnable (14) gets it: sends the gift pending in h5Listener. */
    public final class Holder {
        public GarriTiaH5Fragment getOuter() {
            return GarriTiaH5Fragment.this;
        }
    }

    @Override
    public void onEnter() {
        // Clears any earlier listener, so page close and an empty baseUrl notify nobody unless
        // h5Listener is assigned again after this runs.
        h5Listener = null;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = title;
        builder.setContentLayout(R.layout.fragment_lucky_turnplate_h5);

        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.setCanceledOnTouchOutside(false);
        return params.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(((DialogHolder) getDialogHelper()).getContentView());
        initWebView();

        // With no baseUrl nothing is loaded and the listener is told at once, as if the page had
        // closed.
        if (TextUtils.isEmpty(baseUrl)) {
            if (h5Listener != null) {
                ((FenroNorPendingGift) h5Listener).presenter.onOpenGiftPackageListener();
            }
        } else {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(baseUrl);
            // The separator appended after baseUrl depends on whether baseUrl already contains a
            // decoded marker; the query pair and suffix follow, and a null suffix would be
            // appended as the text null.
            urlBuilder.append(util.strings.StringDecoder.decode(baseUrl.contains(util.strings.StringDecoder.decode("", "")) ? "" : "", ""));
            TextHelper.appendPair(urlBuilder, query, "", "");
            String url = urlBuilder.append(suffix).toString();
            binding.webView.loadUrl(url);
        }

    }
}
