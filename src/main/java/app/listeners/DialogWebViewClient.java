/*
 * Page listener for a DialogPanel's WebView. When a page finishes loading in a panel marked
 * isTransparent or forceTransparent, it clears the background of both the dialog content view and
 * the WebView. A close request from the page dismisses the panel.
 */
package app.listeners;

import android.webkit.WebView;

import app.launch.DialogPanel;
import app.storage.PageEventListener;

import com.lorbenix.lmdialogcomponent.DialogHolder;

public class DialogWebViewClient extends PageEventListener {
    public final DialogPanel host;

    public DialogWebViewClient(DialogPanel target) {
        this.host = target;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The base class handles the event before the backgrounds are changed.
        super.onPageFinished(view, url);
        DialogPanel frag = this.host;
        if (frag.isTransparent || frag.forceTransparent) {
            // Either view may be null here, so both are checked; color 0 is fully transparent.
            if (((DialogHolder) frag.getDialogHelper()).getContentView() != null && this.host.webView != null) {
                ((DialogHolder) this.host.getDialogHelper()).getContentView().setBackgroundColor(0);
                this.host.webView.setBackgroundColor(0);
            }
        }
    }

    @Override
    public void onClose() {
        this.host.dismiss();
    }
}
