package app.listeners;

import live.pay.PayController;

import app.launch.WebActivity;

public class ShareCallbackBinder implements PayController.ViewHost {
    public final WebActivity hostPage;
    public final WebActivity activity;

    public ShareCallbackBinder(WebActivity hostPage) {
        this.hostPage = hostPage;
        this.activity = hostPage;
    }
}
