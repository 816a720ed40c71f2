/*
 * Non-cancelable, fixed-size, centered dialog that shows a web page in a CacheWebView above two
 * buttons. onCreate builds the views, loads url (or DEFAULT_URL when it is empty) and reports
 * operation 3. okButton disables both buttons and posts requestTag through SettingsSync with a
 * WebPageCallback, which either closes the dialog or re-enables the buttons. cancelButton shows at
 * most one alert at a time, guarded by loadingDialog, and sends two reports. Every StatsReporter
 * event goes through reportEvent tagged with requestTag.
 */
package app.dialog14;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.hl.security.util.CustomAlertDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.Objects;

import app.net3.UserManager;
import analytics.StatsReporter;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import constants.Keys;
import app.util8.DisplayUtils;
import app.net.json.DialogFactoryProvider;
import app.net6.ErrorReporter;
import app.util2.DialogLauncher;
import app.net.json.SessionHolder;
import app.settings.SettingsSync;
import core.NoticeReporter;
import app.util2.JsBridge;
import app.ui.dialog.SafeDialog;
import app.web.CacheWebView;

public class WebPageDialog extends SafeDialog implements View.OnClickListener {
    /**
     * Built once at class load: appendMKey writes into the builder, then ErrorReporter.osVersion
     * is appended, so the value is fixed for the life of the process.
     */
    public static final String DEFAULT_URL;

    static {
        StringDecoder.decode("", "");
        StringBuilder builder = new StringBuilder();
        VcallUtils.appendMKey(builder, "", "");
        String key = Keys.DEFAULT_KEY;
        DEFAULT_URL = builder.append(ErrorReporter.osVersion).toString();
    }

    /**
     * Only stores its arguments; no view exists until onCreate runs on first show.
     */
    public WebPageDialog(@NonNull Context context, String url, String requestTag, String okText, String cancelText) {
        super(context, R.style.aaeegg);
        this.context = context;
        this.url = url;
        this.requestTag = requestTag;
        this.okText = okText;
        this.cancelText = cancelText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 requests no title bar, and it comes before setContentView as the framework
        // requires.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.uujj);
        this.okButton = (LMTextView) this.findViewById(R.id.eett);
        this.cancelButton = (LMTextView) this.findViewById(R.id.bbaarr);
        this.webView = (CacheWebView) this.findViewById(R.id.kkbbbb);
        if (!TextUtils.isEmpty(this.okText)) {
            this.cancelButton.setAppText(this.okText);
        }
        if (!TextUtils.isEmpty(this.cancelText)) {
            this.okButton.setAppText(this.cancelText);
        }
        this.okButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        // Back and outside touches cannot dismiss it; onBackPressed below also only walks web
        // history.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Gravity 17 centers a window of 288 by 300 dp, each converted to pixels.
            window.setGravity(17);
            params.x = 0;
            params.y = 0;
            params.width = DisplayUtils.dpToPx(288.0f);
            params.height = DisplayUtils.dpToPx(300.0f);
            window.setAttributes(params);
        }
        // initWebView runs before loadUrl so the bridge and clients are in place for the first
        // page.
        this.initWebView();
        // A null or empty url falls back to DEFAULT_URL and overwrites the field, so the later
        // NoticeReporter call sends the resolved address.
        if (TextUtils.isEmpty(this.url)) {
            this.url = DEFAULT_URL;
        }
        this.webView.loadUrl(this.url);
        // Operation 3 marks creation; onCreate reports it once per dialog instance.
        reportEvent(this.requestTag, 3);
    }

    @JavascriptInterface
    @TargetApi(19)
    private void initWebView() {
        this.webView.requestFocus();
        this.webView.setLayerType(1, null);
        // JsBridge needs an Activity, so with any other context the page loads with no bridge
        // attached.
        if (this.context instanceof Activity) {
            JsBridge bridge = new JsBridge((Activity) this.context, this.webView);
            this.webView.addJavascriptInterface(bridge, StringDecoder.decode("", ""));
        }
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back only steps through web history and never calls super, so with no history the press
        // does nothing and the dialog stays open.
        if (this.webView != null && (this.webView.canGoBack())) {
            this.webView.goBack();
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.eett) {
            // Both buttons stay disabled until WebPageCallback answers, which blocks a second
            // request while one is pending; only the failure branch re-enables them.
            this.okButton.setEnabled(false);
            this.cancelButton.setEnabled(false);
            SettingsSync.postRequest(this.requestTag, new WebPageCallback(this));
            reportEvent(this.requestTag, 1);
        } else if (vid == R.id.bbaarr) {
            // Builds a new alert only if none exists or the current one is hidden;
            // DialogDismissListener nulls the field on dismiss so a later click can build another.
            if (this.loadingDialog == null || !this.loadingDialog.isShowing()) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this.context);
                builder.setTitle2(R.string.gghhff);
                builder.setPositiveButton(R.string.ffoocc, new DismissClickListener(this));
                this.loadingDialog = builder.create();
                this.loadingDialog.setCancelable(false);
                this.loadingDialog.setCanceledOnTouchOutside(false);
                this.loadingDialog.dismissListener = new DialogDismissListener(this);
                this.loadingDialog.show();
            }
            // These reports run on every cancel click, even when the alert was already showing.
            reportEvent(this.requestTag, 2);
            DialogFactoryProvider reporter = SessionHolder.getInstance().session;
            String url = this.url;
            String userId = UserManager.instance.getUserId();
            Objects.requireNonNull((DialogLauncher) reporter);
            // Reports the current url, after any DEFAULT_URL fallback, together with the current
            // user id.
            NoticeReporter.report(2, 5, 3, url, userId);
        }
    }

    /**
     * Builds a named StatsReporter event holding the tag, with null sent as an empty string, and
     * the operation as an Integer, then calls prepare. In this class, operation 3 is sent on
     * create, 1 from okButton and 2 from cancelButton.
     */
    public static void reportEvent(String eventName, int operation) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporter.putParam(StringDecoder.decode("", ""), (eventName != null) ? eventName : "");
        String operationKey = StringDecoder.decode("", "");
        reporter.params.put(operationKey, Integer.valueOf(operation));
        reporter.prepare();
    }

    public Context context;
    public LMTextView okButton;
    public LMTextView cancelButton;
    public CacheWebView webView;
    public String url;
    public String requestTag;
    public String okText;
    public String cancelText;
    /**
     * Alert shown by cancelButton; it stays non-null from creation until DialogDismissListener
     * clears it on dismiss.
     */
    public CustomAlertDialog loadingDialog;
    /**
     * Bound to the main looper so WebPageCallback can touch the buttons however the result
     * arrives.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
}
