package promopage;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A promotion page shown in a dialog over the home screen: a web page at the given address.
 */
public class PromoDialog extends Dialog {
    public final String url;
    public WebView webView;
    public DialogInterface.OnDismissListener dismissListener;

    public PromoDialog(Activity activity, String url) {
        super(activity);
        this.url = url;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setBackgroundColor(0);
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
    }

    public static PromoDialog create(Activity activity, String url) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return null;
        }
        return new PromoDialog(activity, url);
    }

    // shows the page; cancelable: whether back and a touch outside close it
    public void show(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        if (webView != null) {
            webView.loadUrl(url);
        }
        show();
    }

    // loads the page again (at the given address, else at its own)
    public void refresh(String newUrl) {
        if (webView != null && isShowing()) {
            webView.loadUrl(TextUtils.isEmpty(newUrl) ? url : newUrl);
        }
    }

    public void release() {
        if (isShowing()) {
            dismiss();
        }
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }
}
