/*
 * Attaches a WebActivity as a PayController.ViewHost. The class only stores the activity and
 * declares no methods of its own.
 */
package app.listeners;

import live.pay.PayController;

import app.launch.WebActivity;

public class ShareCallbackBinder implements PayController.ViewHost {
    public final WebActivity hostPage;

    public ShareCallbackBinder(WebActivity hostPage) {
        this.hostPage = hostPage;
    }
}
