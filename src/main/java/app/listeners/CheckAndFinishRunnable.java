/*
 * Runs a check on a WebViewDialog. While the dialog is active and still loading it does nothing;
 * otherwise it logs the page URL and sends the dialog to inErrMsg.
 */
package app.listeners;

import app.text.TextDecoder;
import app.launch.WebViewDialog;

public class CheckAndFinishRunnable implements Runnable {
    public final WebViewDialog webPage;

    public CheckAndFinishRunnable(WebViewDialog webPage) {
        this.webPage = webPage;
    }

    @Override
    public void run() {
        if (this.webPage.isActive() && this.webPage.loading.get()) {
            return;
        }
        this.webPage.logStep(TextDecoder.decode("", ""), TextDecoder.decode("", "") + this.webPage.url);
        this.webPage.inErrMsg();
    }
}
