/*
 * Shows a dialog that holds a web view, loads the given URL and watches for a navigation starting
 * with LoginDialog.appKey. When that URL carries a non-empty value for the expected query
 * parameter, the value goes to a LoginRequestTask on a thread pool and the dialog closes. The
 * close button, the back key and page load errors instead report failure to the listener and
 * dismiss. A progress dialog is shown on page start and dismissed on page finish, but only while
 * the host Activity is still running.
 */
package sns.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.AppRuntime;
import app.login3.TextResolver;
import app.net6.UrlBuilder;
import app.storage.PageEventListener;
import app.task5.ThreadPools;
import app.web.CacheWebView;

import com.highlive.live.R;

public class WebDialog2 extends Dialog {

    public static final String TAG = WebDialog2.class.getCanonicalName();
    /**
     * Created in onCreate, shown by onPageStarted and dismissed by onPageFinished.
     */
    public ProgressDialog progressDialog = null;

    public String url = null;

    public Context context = null;
    /**
     * Must be a LoginDialog.AuthCallback; the click, back-key, error and redirect paths cast it
     * and throw ClassCastException otherwise.
     */
    public Listener listener = null;

    public CacheWebView webView = null;

    public LinearLayout rootLayout = null;

    static {
        new FrameLayout.LayoutParams(-1, -1);
    }

    public interface Listener {
    }

    public WebDialog2(Context context, String url, Listener listener) {
        super(context, R.style.aaeeww);

        this.context = context;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage(TextResolver.resolve("", ""));
        // 0x77 is Gravity.FILL, which fills the window both horizontally and vertically.
        getWindow().setGravity(0x77);

        rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.aawwnn, null);
        // The close button reports failure, logs it and dismisses the dialog.
        rootLayout.findViewById(R.id.ccxxff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginDialog.AuthCallback) listener).onFailure(TextResolver.resolve("", ""));
                AppRuntime.logFormatted(500, 5, TextResolver.resolve("", ""));
                dismiss();
            }
        });

        FrameLayout frameLayout = (FrameLayout) rootLayout.findViewById(R.id.kkaayy);
        webView = CacheWebView.create(context);
        // If no web view can be created, the dialog closes before any content is added.
        if (null == webView) {
            dismiss();
            return;
        }
        webView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // The constructor argument is not kept; the inner class reaches this dialog's listener,
        // context and progress dialog directly.
        webView.setListener(new PageClient(null));
        webView.loadUrl(url);
        frameLayout.addView(webView);
        addContentView(rootLayout, new FrameLayout.LayoutParams(-1, -1));

        // Turns cookies on, removes all stored cookies, then logs whether cookies are accepted and
        // whether private browsing is on.
        CookieSyncManager.createInstance(getContext().getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        boolean acceptCookie = cookieManager.acceptCookie();
        boolean isPrivate = webView.isPrivateBrowsingEnabled();
        AppRuntime.logFormatted(500, 5, TextResolver.resolve("", "") + acceptCookie + TextResolver.resolve("", "") + isPrivate);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK; after the failure report, the default key handling still
        // runs and its result is returned.
        if (4 == i) {
            ((LoginDialog.AuthCallback) listener).onFailure(TextResolver.resolve("", ""));
            AppRuntime.logFormatted(500, 5, TextResolver.resolve("", ""));
            dismiss();
        }
        return super.onKeyDown(i, keyEvent);
    }

    public class PageClient extends PageEventListener {

        public PageClient(Listener listener) {
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            String tag = TAG;
            String tag2 = TAG;
            TextResolver.resolve("", "");
            super.onPageFinished(webView, str);
            // The progress dialog is touched only while the context is a non-finishing Activity,
            // because showing or dismissing a window over a finishing Activity can fail.
            if (context != null && (context instanceof Activity) && !((Activity) context).isFinishing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            String tag = TAG;
            String tag2 = TAG;
            TextResolver.resolve("", "");
            super.onPageStarted(webView, str, bitmap);
            if (context != null && (context instanceof Activity) && !((Activity) context).isFinishing()) {
                progressDialog.show();
            }
        }

        @Override
        public void onReceivedError(WebView webView, int i, String str, String str2) {
            String tag = TAG;
            String tag2 = TAG;
            TextResolver.resolve("", "");
            super.onReceivedError(webView, i, str, str2);
            ((LoginDialog.AuthCallback) listener).onFailure(str);
            AppRuntime.logFormatted(500, 5, TextResolver.resolve("", "") + i + TextResolver.resolve("", "") + str + TextResolver.resolve("", "") + str2);
            dismiss();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String overrideUrl) {
            String tag = TAG;
            String tag2 = TAG;
            TextResolver.resolve("", "");
            AppRuntime.logFormatted(500, 5, TextResolver.resolve("", "") + overrideUrl);
            // Only URLs beginning with LoginDialog.appKey are inspected; all others return false
            // so the web view loads them itself.
            if (overrideUrl.startsWith(LoginDialog.appKey)) {
                try {
                    String paramVal = new UrlBuilder(overrideUrl).getFirstParam(TextResolver.resolve("", ""));
                    // An empty value, or an exception while parsing, falls through to false. A
                    // non-empty value starts LoginRequestTask for the owning LoginDialog, closes
                    // this dialog and returns true so the web view does not load the URL.
                    if (!TextUtils.isEmpty(paramVal)) {
                        LoginDialog loginDialog = ((LoginDialog.AuthCallback) listener).loginDialog;
                        ThreadPools.execute(new LoginRequestTask(loginDialog, paramVal), TextResolver.resolve("", ""), 0);
                        dismiss();
                        return true;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            return false;
        }
    }
}
