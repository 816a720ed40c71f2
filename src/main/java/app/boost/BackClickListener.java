/*
 * Handles the back control of a ConnectionManager dialog. If its web view has history, the click
 * navigates back one page; otherwise the dialog is dismissed and its callback, when set, is told
 * through onClose.
 */
package app.boost;

import android.view.View;
import android.webkit.WebView;

public class BackClickListener implements View.OnClickListener {
    public final ConnectionManager dialog;

    public BackClickListener(ConnectionManager d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        ConnectionManager dd = dialog;
        WebView webView = dd.webView;
        if (webView != null && webView.canGoBack()) {
            dd.webView.goBack();
            return;
        }
        dd.dismiss();
        if (dd.callback != null) {
            dd.callback.onClose();
        }
    }
}
