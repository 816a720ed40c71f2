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
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmdialogcomponent.f;
import com.lorbenix.lmdialogcomponent.h_2;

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
import app.net.json.Session;
import app.net.json.SessionHolder;
import util.strings.StringDecoder;
import app.task5.MainHandler;
import app.text2.TextHelper;
import app.util2.AppSession;
import app.web.WebViewHost;
import live.room.LiveRoomActivity;

import kotlin.text.StringsKt;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class WebViewDialog extends LMDialogProxy {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        StringDecoder.decode("", "");
    }

    public boolean loadOnShow;
    public String url;
    public WebViewHost webView;
    public View customView;
    public ProgressBar progressBar;
    public FrameLayout container;
    public JsBridge jsBridge;
    public Activity activity;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public AtomicBoolean shown;
    public AtomicBoolean dismissed;
    public String tmpTitle;
    public DialogInterface.OnDismissListener innerDismissListener;
    public DialogInterface.OnDismissListener dismissListener;

    public static WebViewDialog create(Activity activity, String url) {
        StringDecoder.decode("", "");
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
        this.o1 = this.innerDismissListener;
        this.activity = activity;
        StringDecoder.decode("", "");
        this.webView = WebViewHost.create(AppRuntime.application.getApplicationContext());
        if (this.webView == null) {
            inErrMsg();
            return;
        }
        this.webView.requestFocus();
        this.webView.setBackgroundColor(0);
        Session session = SessionHolder.getInstance().session;
        Objects.requireNonNull((AppSession) session);
        this.jsBridge = new app.util2.JsBridge(this.activity, this.webView);
        this.jsBridge.host = new BridgeCallback(this);
        this.webView.addJavascriptInterface(this.jsBridge, StringDecoder.decode("", ""));
        this.webView.setListener(new WebViewCallback(this));
    }

    public static boolean isActivityInvalid(WebViewDialog webViewDialog) {
        Activity activity = webViewDialog.activity;
        return activity == null || activity instanceof LiveRoomActivity && ((LiveRoomActivity) activity).isEndFragmentShowing();
    }

    public static void postCheck(WebViewDialog webViewDialog) {
        Objects.requireNonNull(webViewDialog);
        StringDecoder.decode("", "");
        MainHandler.post(new CheckAndFinishRunnable(webViewDialog));
    }

    public final void loadPage() {
        if (this.webView == null) {
            return;
        }
        StringDecoder.decode("", "");
        if (!TextUtils.isEmpty(this.url)) {
            WebViewHost view = this.webView;
            String target = this.url;
            // swap the first configured host found in the url for its replacement
            if (target != null && target.length() != 0) {
                Set<String> hosts = HostReplaceConfig.hosts;
                for (String host : hosts) {
                    if (StringsKt.m(target, host, false, 2, null)) {
                        HostReplaceConfig.INSTANCE.log(TextHelper.decode("", "") + target
                                + TextHelper.decode("", "") + host);
                        target = StringsKt.w(target, host, HostMapper.INSTANCE.replacementFor(host), false, 4, null);
                        break;
                    }
                }
            }
            view.loadUrl(target);
        }
    }

    public void onFontSwitch(String s) {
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
        if (this.activity == null || this.activity.isDestroyed() || this.activity.isFinishing() || !this.shown.compareAndSet(false, true)) {
            canShow = false;
        }
        if (canShow) {
            try {
                u();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public f d(Context context) {
        f.c_2 dialogBuilder = new f.c_2<>(context);
        dialogBuilder.f_4 = this.tmpTitle;
        dialogBuilder.d(R.layout.qqnn);
        dialogBuilder.n = 0.0f;
        dialogBuilder.m = R.style.aahhee;
        return dialogBuilder.a();
    }

    @Override
    public void l() {
        ((h_2) h()).f(-1, -1);
        ((h_2) h()).a().setBackgroundColor(0);
        if (this.webView != null) {
            e(R.id.aakkzz).setOnClickListener(new RunOnClickListener(this));
            this.progressBar = (ProgressBar) e(R.id.gglloo);
            this.progressBar.setVisibility(View.GONE);
            this.container = (FrameLayout) e(R.id.kkaaww);
            this.container.addView(this.webView);
            ViewGroup.LayoutParams layoutParams = this.webView.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = -1;
            if (this.loadOnShow) {
                loadPage();
            }
            this.q1_3 = new BackKeyListener2(this);
        }
    }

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
            this.dismissed.set(true);
            dismiss();
            releaseWebView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
