package app.launch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.listeners.BackKeyListener;
import app.listeners.ClearFlagOnTouchListener;
import app.listeners.DialogWebViewClient;
import app.listeners.HideKeyboardAndGoBackListener;
import app.listeners.StringResultCallback;
import app.util2.JsBridge;
import app.util8.DisplayUtils;
import app.web.CacheWebView;
import live.room.GameItem;
import util.strings.StringDecoder;

/**
 * A dialog that shows a web page (the live room's H5 panels: activity pages, wish list, PK and chest pages, tips).
 * The page talks back through {@link LiveJsBridge}, which hands its calls to the listeners set here.
 */
public class DialogPanel extends LMDialogFragmentProxy {

    public static final String PARAM_KEY = StringDecoder.decode("", "");

    /** Listener of the page: what the bridge asks of the host and tells it. Each method does nothing unless overridden. */
    public interface Callback {
        default GameItem getGameItem() { return null; }
        default String getExtraData() { return ""; }
        default String getAccessToken() { return ""; }
        default String getRoomData() { return ""; }
        default String getHint() { return ""; }
        default String getSubtitle() { return ""; }
        default String getFooter() { return ""; }
        default String getSource() { return ""; }
        default String getTag() { return ""; }
        default String getExtra() { return ""; }
        default void onGiftResult(String data) {}
        default void onAction(String type) {}
        default void onExtra(String type) {}
        default void onGameStatus(String status) {}
        default void onCountChange(int count) {}
        default void onNotify(String content) {}
        default void onSend(String text) {}
        default void onSendText(String text) {}
        default void onEditText(String text) {}
        default void onTextChanged(String text) {}
        default void onCancel(String text) {}
        default void onClose() {}
        default void onDismiss() {}
        default void onStateChanged(int state) {}
        default void onTabChanged(int index) {}
        default void onHeaderClick(String status) {}
        default void onItemClick(int position, String title, String avatar, String url, String result) {}
        default void onAppClick(int score, String packageName, String category, String appName, String url) {}
    }

    /** A page listener that also tells of text and option picks. */
    public interface PanelListener extends Callback {
        default String getDefaultText() { return ""; }
        default String getPlaceholder() { return ""; }
        default void onOptionPicked(int pos, String label, String code, String source, String displayName) {}
        default void onLinkClicked(String url) {}
        default void onInputSubmit(String text) {}
        default void onCancelled() {}
        default void onIndexChanged(int index) {}
        default void onError(String errorMessage) {}
    }

    /** A page listener that is told of the page's text. */
    public interface Listener extends Callback {
        default void onChanged(String text) {
            setCurrentText(text);
        }

        default void setCurrentText(String text) {}
    }

    public interface ResultCallback {
    }

    public interface ExitListener extends DialogInterface.OnDismissListener {
        @Override
        default void onDismiss(DialogInterface dialog) {}
    }

    public interface InputListener {
        default void onItemSelected(String url, String text) {}
        default void onItemShown(String text, int score, String packageName) {}
        default void onTypeSelected(int playType, String text) {}
    }

    public interface SelectionListener {
        default void onPreview(String productId, String previewUrl) {}
        default void onStateChanged(int state, String productId) {}
        default void onSelected(String productId, int category, String cancelId) {}
    }

    public interface PanelCloseListener {
    }

    public interface ClickListener {
    }

    public interface TimeProvider {
        long getTime(String key);
    }

    public interface WebActionListener {
        void onUpdate(String boxId, int isFree, String boxJson);
        void onSend(String boxId, String boxJson);
        void onNotice(int isFree, String boxId);
    }

    public interface NoticeCallback {
        void onNotice(String state);
    }

    public interface CardHelper {
        boolean acceptCard(String cardJson);
        void setShowing(Boolean showing);
    }

    /** Size of the panel; 0 leaves a side to the panel's mode. */
    public static class Config {
        public final int width;
        public final int height;
        public final int maxHeight;

        public Config(Builder builder) {
            this.width = builder.width;
            this.height = builder.height;
            this.maxHeight = builder.maxHeight;
        }

        public static class Builder {
            public int width;
            public int height;
            public int maxHeight;
        }
    }

    public static class PanelConfig extends Config {
        public PanelConfig(Builder builder) {
            super(builder);
        }

        public static class Builder extends Config.Builder {
        }
    }

    public Callback infoListener;
    public PanelListener panelListener;
    public PanelCloseListener closeListener;
    public SelectionListener selectionListener;
    public InputListener inputListener;
    public ResultCallback callback;
    public Object animationHost;
    public DialogInterface.OnDismissListener dismissListener;
    public TimeProvider timeProvider;
    public WebActionListener webActionListener;
    public NoticeCallback noticeCallback;
    public CardHelper cardHelper;
    public Object sayHiHolder;
    public Object chatActionHolder;
    public Object wishHolder;
    public Object stateHolder;
    public Object pkHolder;
    public Object pendingInfo;
    public Vibrator vibrator;
    public String parentFragment;

    public String url;
    public String title;
    public String buttonText;
    public String backgroundUrl;
    public int backgroundColor;
    public Config config;
    public Config panelConfig;

    public boolean fullScreen;
    public boolean halfScreen;
    public boolean bottomSheet;
    public boolean wrapContent;
    public boolean landscape;
    public boolean anchorMode;
    public boolean transparent;
    public boolean transparentBackground;
    public boolean isTransparent;
    public boolean forceTransparent;
    public boolean dimBackground;
    public boolean showTitle;
    public boolean showHeader;
    public boolean noTitle;
    public boolean singleButton;
    public boolean showClose;
    public boolean showCloseButton;
    public boolean hasCloseButton;
    public boolean showCloseIcon = true;
    public boolean canceledOnTouchOutside;
    public boolean dismissOnTouchOutside;
    public boolean keyboardShown;
    public boolean autoFocus;
    public boolean hideOnSend;
    public boolean sendEnabled;
    public boolean reportOnClose;

    public boolean expanded;
    public boolean overlayVisible;
    public boolean cardShown;
    public boolean dismissed;

    public CacheWebView webView;
    public CacheWebView anchorView;
    public View panelView;
    public ShareFriendFragment shareFragment;
    public JsBridge jsBridge;
    public int collapsedHeight;

    public DialogPanel(Callback listener) {
        this.infoListener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Sets the page and loads it at once when the panel already shows. */
    public void loadUrl(String url) {
        this.url = url;
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void setContent(String url) {
        setUrl(url);
    }

    public void setMessage(String url) {
        setUrl(url);
    }

    public void setText(String url) {
        setUrl(url);
    }

    public void setSubtitle(String url) {
        setUrl(url);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void show(FragmentManager fragmentManager, String tag) {
        show2(fragmentManager, tag);
    }

    public void showPanel(FragmentManager fragmentManager, String tag) {
        show2(fragmentManager, tag);
    }

    public void showSafely(FragmentManager fragmentManager, String tag) {
        try {
            show2(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close() {
        dismiss();
    }

    public void hidePanel() {
        dismiss();
    }

    /** Hands the result of a page request back to the page's JS handler. */
    public void showResult(String handlerName, String result) {
        if (webView != null) {
            JsBridge.callJs(webView, handlerName, new StringResultCallback(this), result);
        }
    }

    /** Lets the panel take the whole height. */
    public void expand() {
        if (expanded || panelView == null) {
            return;
        }
        ViewGroup.LayoutParams params = panelView.getLayoutParams();
        if (params != null) {
            collapsedHeight = params.height;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            panelView.setLayoutParams(params);
        }
        expanded = true;
    }

    /** Gives the panel back the height it had before {@link #expand()}. */
    public static void collapse(DialogPanel panel) {
        if (!panel.expanded || panel.panelView == null) {
            return;
        }
        ViewGroup.LayoutParams params = panel.panelView.getLayoutParams();
        if (params != null) {
            params.height = panel.collapsedHeight;
            panel.panelView.setLayoutParams(params);
        }
        panel.expanded = false;
    }

    public final int panelWidth() {
        Config size = panelConfig != null ? panelConfig : config;
        if (size != null && size.width > 0) {
            return size.width;
        }
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public final int panelHeight() {
        Config size = panelConfig != null ? panelConfig : config;
        if (size != null && size.height > 0) {
            return size.height;
        }
        if (fullScreen) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (size != null && size.maxHeight > 0) {
            return size.maxHeight;
        }
        if (halfScreen) {
            return DisplayUtils.metrics.heightPixels / 2;
        }
        return wrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = title;
        builder.setContentLayout(R.layout.qqnn, panelWidth(), panelHeight());
        builder.cancelable = cancelable ? 1 : 2;
        builder.windowCancelable = canceledOnTouchOutside || dismissOnTouchOutside ? 1 : 2;
        builder.gravity = bottomSheet || halfScreen || !fullScreen && !wrapContent ? Gravity.BOTTOM : Gravity.CENTER;
        builder.dimAmount = dimBackground ? 0.5f : 0.0f;
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        isTransparent = isTransparent || transparent || transparentBackground;
        panelView = findViewById4(R.id.kkaaww);
        View closeView = findViewById4(R.id.aakkzz);
        if (closeView != null) {
            boolean closeShown = showClose || showCloseButton || hasCloseButton || showCloseIcon && !noTitle;
            closeView.setVisibility(closeShown ? View.VISIBLE : View.GONE);
            closeView.setOnClickListener(new HideKeyboardAndGoBackListener(this));
        }
        onKeyListener = new BackKeyListener(this);
        webView = CacheWebView.create(context);
        anchorView = webView;
        if (webView == null || panelView == null) {
            return;
        }
        webView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        ((ViewGroup) panelView).addView(webView);
        if (isTransparent) {
            webView.setBackgroundColor(0);
        } else if (backgroundColor != 0) {
            webView.setBackgroundColor(backgroundColor);
        } else {
            webView.setBackgroundColor(Color.WHITE);
        }
        webView.setOnTouchListener(new ClearFlagOnTouchListener(this));
        jsBridge = new JsBridge(context instanceof Activity ? (Activity) context : null, webView);
        jsBridge.host = new LiveJsBridge(this);
        webView.addJavascriptInterface(jsBridge, StringDecoder.decode("", ""));
        webView.setListener(new DialogWebViewClient(this));
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onExit() {
        dismissed = true;
        if (webView != null) {
            webView.removeAllViews();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
            anchorView = null;
        }
        if (jsBridge != null) {
            jsBridge.host = null;
            jsBridge = null;
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
        if (infoListener != null) {
            infoListener.onDismiss();
        }
    }
}
