/*
 * Shows a web page inside a dialog with rounded lower corners, a title chosen by privacyMode and
 * two buttons that both dismiss it. onCreate inflates the layout and binds views and listeners,
 * then initWebView configures the rounded layout, adds a JavaScript bridge when the context is an
 * Activity and sets a page listener, and only after that is the url loaded.
 */
package app.ui8;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.storage.PageEventListener;
import app.ui.dialog.SafeDialog;
import app.util2.DialogLauncher;
import app.util2.JsBridge;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.RoundedCornerLayout;

import util.strings.StringDecoder;

import com.highlive.live.R;

import java.util.Objects;

/**
 * 网页弹窗
 */
public class WebDialog2 extends SafeDialog implements View.OnClickListener {

    public RoundedCornerLayout webView;
    public TextView titleView;

    public BitmapSafeImageView closeButton;
    public BitmapSafeImageView dismissButton;

    public String url;
    public boolean privacyMode = false;
    /**
     * Kept apart from the dialog's own context so initWebView can check whether the caller passed
     * an Activity.
     */
    public Context context22;

    public WebDialog2(@NonNull Context context, String str, boolean privacyMode) {
        super(context, R.style.web_dialog_style);
        this.context22 = context;
        this.url = str;
        this.privacyMode = privacyMode;
    }

    @JavascriptInterface
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWebView() {
        // Eight radius values: the first four are zero and the last four are 10dp converted to
        // pixels.
        float[] radii = {0.0f, 0.0f, 0.0f, 0.0f, DisplayUtils.dpToPx(10.0f), DisplayUtils.dpToPx(10.0f), DisplayUtils.dpToPx(10.0f), DisplayUtils.dpToPx(10.0f)};
        this.webView.setRadiusArray(radii);
        this.webView.requestFocus();
        this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The bridge needs an Activity, so with any other context the page runs without it.
        if (this.context22 instanceof Activity) {
            DialogFactoryProvider holder = SessionHolder.getInstance().session;
            // Throws NullPointerException before the bridge is added when the session holder has
            // no session.
            Objects.requireNonNull((DialogLauncher) holder);
            this.webView.addJavascriptInterface(new JsBridge((Activity) this.context22, this.webView), StringDecoder.decode("", ""));
        }
        this.webView.setListener(new PageEventListener() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // The background is reset at the start of every page load, including later
                // navigations inside the dialog.
                WebDialog2.this.webView.setBackgroundResource(R.drawable.web_dialog_background);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons have the same effect, so either id closes the dialog.
        if (id == R.id.close_button) {
            dismiss();
        } else if (id == R.id.dismiss_button) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_web);
        closeButton = (BitmapSafeImageView) findViewById(R.id.close_button);
        dismissButton = (BitmapSafeImageView) findViewById(R.id.dismiss_button);
        webView = (RoundedCornerLayout) findViewById(R.id.web_view);
        titleView = (TextView) findViewById(R.id.title_text);
        closeButton.setOnClickListener(this);
        dismissButton.setOnClickListener(this);
        // Touching outside the window also dismisses the dialog.
        setCanceledOnTouchOutside(true);
        if (privacyMode) {
            titleView.setText(R.string.privacy_title);
        } else {
            titleView.setText(R.string.default_title);
        }
        // initWebView must run before loadUrl so the JavaScript interface and page listener are in
        // place for the first page.
        initWebView();
        webView.loadUrl(this.url);
    }
}
