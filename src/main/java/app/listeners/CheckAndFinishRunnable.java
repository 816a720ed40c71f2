package app.listeners;

import app.debug.LogText;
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
        this.webPage.logEvent(LogText.decode("", ""), LogText.decode("", "") + this.webPage.url);
        this.webPage.dismissOnError();
    }
}
