package app.boost;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.dialogs.DismissCallback;
import app.dialogs.JsAlertChromeClient;
import app.net.json.JsBridge;
import app.web.CacheWebView;
import util.strings.StringDecoder;

/**
 * A dialog that shows a web page ({@link H5Param}): the page talks to the app through the JS bridge
 * ({@link WebBridge}: open a profile, send gifts, close), and the {@link ConnectionListener} that opened it hears
 * the page's gift request and its closing. Back goes back in the page first, then closes the dialog.
 */
public class ConnectionManager extends DialogFragment {

    /** What the page hands back to the one that opened it. */
    public interface ConnectionListener {
        /** The page asks to send gifts to a user (id, name, avatar). */
        void onSendGifts(String userId, String userName, String userAvatar);

        /** The page or the user closed the dialog. */
        default void onClose() {
        }
    }

    /** The page and how the dialog shows it. */
    public static class H5Param {
        public enum Gravity {
            TOP, CENTER, BOTTOM
        }

        public final String url;
        public final String from;
        public final boolean canceledOnTouchOutside;
        public final boolean transparentBackground;
        /** The dialog's height in pixels; 0 or less: wrap the page. */
        public final int height;
        public final Gravity gravity;

        public H5Param(Builder builder) {
            this.url = builder.url;
            this.from = builder.from;
            this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
            this.transparentBackground = builder.transparentBackground;
            this.height = builder.height;
            this.gravity = builder.gravity;
        }

        public static class Builder {
            public String url;
            public String from;
            public boolean canceledOnTouchOutside = true;
            public boolean transparentBackground;
            public int height;
            public Gravity gravity = Gravity.CENTER;
        }
    }

    public H5Param param;
    public ConnectionListener callback;
    public Context context;
    public CacheWebView webView;

    public static ConnectionManager newInstance(H5Param param, ConnectionListener listener) {
        ConnectionManager dialog = new ConnectionManager();
        dialog.param = param;
        dialog.callback = listener;
        return dialog;
    }

    /** Shows the dialog unless the activity's state is already saved. */
    public void showDialog(FragmentManager manager, String tag) {
        if (manager == null || manager.isStateSaved() || isAdded()) {
            return;
        }
        show(manager, tag);
    }

    /** showDialog under the name ConfirmListener calls. */
    public void show2(FragmentManager manager, String tag) {
        showDialog(manager, tag);
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (param != null) {
            dialog.setCanceledOnTouchOutside(param.canceledOnTouchOutside);
        }
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                new BackClickListener(this).onClick(webView);
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (param == null) {
            // Recreated by the system without its page: nothing to show.
            dismissAllowingStateLoss();
            return null;
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = new CacheWebView(inflater.getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (param.transparentBackground) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        JsBridge bridge = new JsBridge();
        bridge.host = new WebBridge(this);
        webView.addJavascriptInterface(bridge, StringDecoder.decode("", ""));
        webView.setWebChromeClient(new JsAlertChromeClient(this));
        webView.setListener(new DismissCallback(this));
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(param.url);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null || param == null) {
            return;
        }
        if (param.transparentBackground) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = param.height > 0 ? param.height : WindowManager.LayoutParams.WRAP_CONTENT;
        switch (param.gravity) {
            case TOP:
                attrs.gravity = android.view.Gravity.TOP;
                break;
            case BOTTOM:
                attrs.gravity = android.view.Gravity.BOTTOM;
                break;
            default:
                attrs.gravity = android.view.Gravity.CENTER;
                break;
        }
        window.setAttributes(attrs);
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
