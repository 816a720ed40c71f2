/*
 * Wraps a centered, fixed-width SafeDialog and wires four of its views to separate listener
 * classes. Two paths talk to the server. request() posts through SettingsSync and handles the
 * reply on handler's thread. startRequest closes the dialog and enqueues a StatusRequest whose
 * reply goes to ActionCallback. Both paths treat a visible loading view as "request in flight".
 * The requesting flag stops repeated RequestEvent deliveries from starting more than one request
 * until HintClickListener clears it.
 */
package app.dialog14;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

import app.net3.UserManager;
import app.AppRuntime;
import app.util8.DisplayUtils;
import events.EventHub;
import app.format.TextHelper;
import app.listener2.Callback;
import gift.player.AppLog;
import app.settings3.PrefsStore;
import net.pelvorix.StatusRequest;
import app.settings.SettingsSync;
import util.strings.StringDecoder;
import app.ui.dialog.SafeDialog;
import app.widget5.ServerImageView;

public class RequestDialog {
    public static String url;

    static {
        StringDecoder.decode("", "");
        url = TextHelper.appendWithPrefix(new StringBuilder(), "", "");
    }

    /**
     * Builds the whole dialog in the constructor rather than in onCreate, so every view lookup
     * below succeeds as soon as construction returns; showing it is left to the caller through the
     * dialog field.
     */
    public RequestDialog(Context context) {
        this.context = context;
        this.dialog = new SafeDialog(this.context, R.style.kkrr);
        // Feature 1 is Window.FEATURE_NO_TITLE; the framework requires it before setContentView
        // and throws otherwise.
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(R.layout.vvuu);
        this.dialog.setCanceledOnTouchOutside(false);
        Window window = this.dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(17);
            wl.x = 0;
            wl.y = 0;
            // 288dp is converted to pixels for a fixed width; height -2 wraps content and gravity
            // 17 centers the window.
            wl.width = DisplayUtils.dpToPx(288.0f);
            wl.height = -2;
            window.setAttributes(wl);
        }
        View closeView = dialog.findViewById(R.id.aaaagg);
        View refreshView = this.dialog.findViewById(R.id.ccvvjj);
        View retryView = this.dialog.findViewById(R.id.jjhhqq);
        View navigateView = this.dialog.findViewById(R.id.ffwwuu);
        this.loadingView = this.dialog.findViewById(R.id.gglluu);

        ServerImageView serverImgView = (ServerImageView) this.dialog.findViewById(R.id.ccyydd);
        String tmpUrl = StringDecoder.decode("", "");
        serverImgView.loadUri(serverImgView.buildUri(tmpUrl), new ServerImageView.RetryListener(serverImgView, 3, tmpUrl));

        // Listener names do not follow the view names: navigateView triggers request() through
        // RetryClickListener, and retryView opens the web page through HintClickListener.
        closeView.setOnClickListener(new ActionClickListener(this));
        refreshView.setOnClickListener(new RefreshClickListener(this));
        navigateView.setOnClickListener(new RetryClickListener(this));
        retryView.setOnClickListener(new HintClickListener(this));
    }

    public final void request() {
        // A visible loading view means a request is already in flight, so a second call returns
        // without sending anything.
        if (this.loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        this.loadingView.setVisibility(View.VISIBLE);
        SettingsSync.postRequest(StringDecoder.decode("", ""), new Callback() {
            @Override
            public void onResult(final int code, final Object param) {
                // handler was created with the constructing thread's looper, so the view updates
                // below run on that thread whatever thread delivers the callback.
                RequestDialog.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RequestDialog.this.loadingView.setVisibility(View.GONE);
                        // Code 1 is success: the dialog closes and a true flag is stored for the
                        // current user id. Any other code only logs, leaving the dialog open and
                        // the loading view hidden so the user can try again.
                        if (code == 1) {
                            RequestDialog.this.dismissDialog();
                            PrefsStore.getInstance(AppRuntime.application)
                                    .setUserFlag(UserManager.instance.getUserId(), true);
                        } else {
                            AppLog.logDebug(StringDecoder.decode("", ""));
                        }
                    }
                });
            }
        });
    }

    /**
     * Dismisses only while showing, then unregisters from EventHub so RequestEvent stops arriving;
     * an exception from either call is caught and not rethrown.
     */
    public void dismissDialog() {
        try {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
                EventHub.getInstance().unregister(this);
            }
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }

    /**
     * Ignored while loading is visible; otherwise the dialog closes before the StatusRequest is
     * enqueued, so ActionCallback handles the reply with the dialog already gone.
     */
    public static void startRequest(RequestDialog dialog) {
        if (dialog.loadingView.getVisibility() != View.VISIBLE) {
            dialog.dismissDialog();
            StatusRequest request = new StatusRequest(new ActionCallback(dialog));
            HttpManager.getInstance().enqueue(request);
        }
    }

    /**
     * Delivered through EventHub until dismissDialog unregisters this object; while requesting is
     * true, further events are dropped.
     */
    public void onEventMainThread(RequestEvent event) {
        if (this.requesting) {
            return;
        }
        this.requesting = true;
        this.request();
    }

    public Context context;
    public Dialog dialog;
    public View loadingView;
    /**
     * Set by onEventMainThread before calling request(); HintClickListener is the only code here
     * that sets it back to false.
     */
    public boolean requesting = false;
    /**
     * Bound to the looper of the thread that constructs this object, which must be the main thread
     * for the view updates in request() to be legal.
     */
    public Handler handler = new Handler();

    public static class RequestEvent {
    }
}
