package app.dialog14;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hl.live.activity.dialog.UploadCoverDialog;

/** The cover dialog's rule page: its progress bar goes once the page has loaded. */
public class DialogWebViewClient extends WebViewClient {
    public final UploadCoverDialog dialog;

    public DialogWebViewClient(UploadCoverDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (dialog.progressBar != null) {
            dialog.progressBar.setVisibility(View.GONE);
        }
    }
}
