/*
 * Dialog key listener that makes the back key step back through the host WebViewDialog's WebView
 * history before the dialog itself sees the key.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.launch.WebViewDialog;

public class BackKeyListener2 implements DialogInterface.OnKeyListener {
    public final WebViewDialog host;

    public BackKeyListener2(WebViewDialog target) {
        this.host = target;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK, and any other key is left unconsumed.
        if (keyCode != 4) {
            return false;
        }
        WebViewDialog frag = this.host;
        // Returning false with no WebView or no history lets the dialog's default back handling
        // run.
        if (frag.webView == null || !frag.webView.canGoBack()) {
            return false;
        }
        this.host.webView.goBack();
        return true;
    }
}
