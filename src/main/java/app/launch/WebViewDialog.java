/*
 * Shows a web page full screen in a CacheWebView with a JavaScript bridge attached. The
 * constructor builds the web view and bridge up front, and if the web view cannot be created it
 * marks the dialog dismissed and releases it. create checks the activity and url before
 * constructing. showDialog shows at most once per instance, guarded by the shown flag. onCreate2
 * then attaches the web view and loads the page if loadOnShow is set, while setLoadOnShow(false)
 * loads it without showing. Dismissal runs innerDismissListener, which sets dismissed, forwards to
 * dismissListener and destroys the web view.
 */
package app.launch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogImpl;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import app.AppRuntime;
import app.host.HostMapper;
import app.host.HostReplaceConfig;
import app.listeners.BackKeyListener2;
import app.listeners.BridgeCallback;
import app.listeners.CheckAndFinishRunnable;
import app.listeners.RunOnClickListener;
import app.listeners.WebViewCallback;
import gift.player.AppLog;
import app.net.json.JsBridge;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import util.strings.StringDecoder;
import app.task5.MainHandler;
import app.text2.TextHelper;
import app.util2.DialogLauncher;
import app.web.CacheWebView;
import live.room.LiveRoomActivity;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class WebViewDialog extends LMDialogProxy {
    public static final int DEFAULT_MODE;
    public static final int DEFAULT_FLAGS = 0;

    static {
        DEFAULT_MODE = 0;
        StringDecoder.decode("", "");
    }

    /**
     * When true, the page loads in onCreate2 after the dialog's views exist; setLoadOnShow(false)
     * instead loads it at once.
     */
    public boolean loadOnShow;
    public String url;
    public CacheWebView webView;
    public View customView;
    public ProgressBar progressBar;
    public FrameLayout container;
    public JsBridge jsBridge;
    public Activity activity;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Moved from false to true only by the showDialog call that actually shows; loading points to
     * this same object.
     */
    public AtomicBoolean shown;
    public AtomicBoolean dismissed;
    public String tmpTitle;
    public DialogInterface.OnDismissListener innerDismissListener;
    /**
     * The caller's own hook, which innerDismissListener calls before releasing the web view.
     */
    public DialogInterface.OnDismissListener dismissListener;
    /** The title a caller gives the dialog (read in place of tmpTitle when set). */
    public String title;
    /** The same flag as shown: the dialog was asked to show. */
    public AtomicBoolean loading;
    /** Where the page's full-screen (video) view goes: the page's container. */
    public FrameLayout videoContainer;

    public static WebViewDialog create(Activity activity, String url) {
        StringDecoder.decode("", "");
        // Returns null instead of a dialog when the activity is null, destroyed or finishing, or
        // when the url is null or empty.
        if (activity == null || activity.isDestroyed() || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return null;
        }
        WebViewDialog webViewDialog = new WebViewDialog(activity);
        webViewDialog.url = url;
        return webViewDialog;
    }

    public WebViewDialog(Activity activity) {
        super(activity);
        this.loadOnShow = true;
        this.shown = new AtomicBoolean(false);
        this.dismissed = new AtomicBoolean(false);
        // loading is the same AtomicBoolean as shown, not a copy, so setting either one changes
        // both.
        this.loading = this.shown;
        this.tmpTitle = StringDecoder.decode("", "");
        this.innerDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                WebViewDialog.this.dismissed.set(true);
                if (WebViewDialog.this.dismissListener != null) {
                    WebViewDialog.this.dismissListener.onDismiss(dialogInterface);
                }
                WebViewDialog.this.releaseWebView();
            }
        };
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // The listener is installed before the web view is built, so it is already in place if the
        // failure path below calls inErrMsg.
        this.onDismissListener = this.innerDismissListener;
        this.activity = activity;
        StringDecoder.decode("", "");
        this.webView = CacheWebView.create(AppRuntime.application.getApplicationContext());
        // CacheWebView.create can return null. The constructor then stops with webView and
        // jsBridge both null, and loadPage, onCreate2 and releaseWebView all check for that.
        if (this.webView == null) {
            inErrMsg();
            return;
        }
        this.webView.requestFocus();
        this.webView.setBackgroundColor(0);
        DialogFactoryProvider session = SessionHolder.getInstance().session;
        // Throws NullPointerException with no session, and ClassCastException if the session is
        // not a DialogLauncher.
        Objects.requireNonNull((DialogLauncher) session);
        this.jsBridge = new app.util2.JsBridge(this.activity, this.webView);
        // The bridge's host points back to this dialog; releaseWebView clears it so the bridge no
        // longer refers to the dialog.
        this.jsBridge.host = new BridgeCallback(this);
        this.webView.addJavascriptInterface(this.jsBridge, StringDecoder.decode("", ""));
        this.webView.setListener(new WebViewCallback(this));
    }

    public static boolean isActivityInvalid(WebViewDialog webViewDialog) {
        Activity activity = webViewDialog.activity;
        // True when there is no activity, or when the activity is a LiveRoomActivity showing its
        // end fragment.
        return activity == null || activity instanceof LiveRoomActivity && ((LiveRoomActivity) activity).isEndFragmentShowing();
    }

    public boolean isActive() {
        return isShowing();
    }

    public final void logEvent(String step, String message) {
        logStep(step, message);
    }

    public static void postCheck(WebViewDialog webViewDialog) {
        Objects.requireNonNull(webViewDialog);
        StringDecoder.decode("", "");
        // The check runs later on the main thread, not inline in the caller.
        MainHandler.post(new CheckAndFinishRunnable(webViewDialog));
    }

    public final void loadPage() {
        if (this.webView == null) {
            return;
        }
        StringDecoder.decode("", "");
        if (!TextUtils.isEmpty(this.url)) {
            CacheWebView view = this.webView;
            String target = this.url;
            // swap the first configured host found in the url for its replacement
            if (target != null && target.length() != 0) {
                Set<String> hosts = HostReplaceConfig.hosts;
                for (String host : hosts) {
                    if (target.contains(host)) {
                        HostReplaceConfig.INSTANCE.log(TextHelper.decode("", "") + target
                                + TextHelper.decode("", "") + host);
                        target = target.replace(host, HostMapper.INSTANCE.replacementFor(host));
                        break;
                    }
                }
            }
            view.loadUrl(target);
        }
    }

    public void onFontSwitch(String s) {
        // Does nothing once releaseWebView has cleared the bridge.
        if (this.jsBridge != null) {
            this.jsBridge.switchFontAndBack(null);
        }
    }

    public final void logStep(String step, String message) {
        AppLog.i(StringDecoder.decode("", "") + step, message);
    }

    public void setLoadOnShow(boolean loadOnShow) {
        StringDecoder.decode("", "");
        this.loadOnShow = loadOnShow;
        // true shows the dialog and leaves loading to onCreate2; false loads the page into the web
        // view at once without showing.
        if (loadOnShow) {
            showDialog();
        } else {
            loadPage();
            logStep(StringDecoder.decode("", ""), StringDecoder.decode("", "") + this.url);
        }
    }

    public final void showDialog() {
        boolean canShow = true;
        logStep(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (this.activity == null ? StringDecoder.decode("", "") : Boolean.valueOf(this.activity.isDestroyed())) + StringDecoder.decode("", "") + (this.activity == null ? StringDecoder.decode("", "") : Boolean.valueOf(this.activity.isFinishing())) + StringDecoder.decode("", "") + this.shown.get());
        // compareAndSet comes last, so shown is set only when the activity is usable. Any later
        // call finds shown true and does nothing.
        if (this.activity == null || this.activity.isDestroyed() || this.activity.isFinishing() || !this.shown.compareAndSet(false, true)) {
            canShow = false;
        }
        if (canShow) {
            try {
                show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder<>(context);
        // The caller's title, when set, is used as the builder tag instead of tmpTitle.
        dialogBuilder.tag = this.title != null ? this.title : this.tmpTitle;
        dialogBuilder.setContentLayout(R.layout.qqnn);
        dialogBuilder.dimAmount = 0.0f;
        dialogBuilder.windowAnimations = R.style.aahhee;
        return dialogBuilder.build();
    }

    @Override
    public void onCreate2() {
        getDialogWindow().setSize(-1, -1);
        LMDialogImpl impl = (LMDialogImpl) this.dialog;
        // The cast requires the library's dialog to be an LMDialogImpl; its parent view becomes
        // transparent only when a window delegate exists.
        if (impl.windowDelegate != null) {
            impl.windowDelegate.getParentView().setBackgroundColor(0);
        }
        // Without a web view nothing is wired: there is no close handler, no container content and
        // no back-key listener.
        if (this.webView != null) {
            findViewById2(R.id.aakkzz).setOnClickListener(new RunOnClickListener(this));
            this.progressBar = (ProgressBar) findViewById2(R.id.gglloo);
            this.progressBar.setVisibility(View.GONE);
            this.container = (FrameLayout) findViewById2(R.id.kkaaww);
            this.videoContainer = this.container;
            this.container.addView(this.webView);
            ViewGroup.LayoutParams layoutParams = this.webView.getLayoutParams();
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the web view fills the container in
            // both directions.
            layoutParams.width = -1;
            layoutParams.height = -1;
            if (this.loadOnShow) {
                loadPage();
            }
            this.onKeyListener = new BackKeyListener2(this);
        }
    }

    /**
     * Removes the web view from its parent before destroy, then sets both fields to null, so the
     * null checks in other methods turn later calls into no-ops. A second call finds both null and
     * returns.
     */
    public final void releaseWebView() {
        StringDecoder.decode("", "");
        if (this.webView != null) {
            this.webView.removeAllViews();
            if (this.webView.getParent() != null) {
                ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            }
            this.webView.setTag(null);
            this.webView.clearHistory();
            this.webView.destroy();
            this.webView = null;
        }
        if (this.jsBridge != null) {
            this.jsBridge.host = null;
            this.jsBridge = null;
        }
    }

    public void inErrMsg() {
        try {
            // dismissed is set before dismiss, so it is already true if the dismiss listener runs.
            // The direct releaseWebView call finds null fields if the listener has already
            // released them.
            this.dismissed.set(true);
            dismiss();
            releaseWebView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
