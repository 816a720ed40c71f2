/*
 * Handles the back key for a dialog that shows a DialogPanel's web view. An expanded panel is
 * collapsed first. Otherwise the web view steps back through its history. Only when neither
 * applies is the key left to the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.launch.DialogPanel;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    public final DialogPanel webPage;

    public BackKeyListener(DialogPanel webPage) {
        this.webPage = webPage;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key and keeps the dialog open. Returning false lets the
        // dialog's default back handling, such as dismissing, run.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webPage.webView != null) {
            if (this.webPage.expanded) {
                DialogPanel.collapse(this.webPage);
                return true;
            }

            if (this.webPage.webView != null && this.webPage.webView.canGoBack()) {
                this.webPage.webView.goBack();
                return true;
            }

            event.getAction();
        }

        return false;
    }
}
