/*
 * Posts each result to the watcher controller's handler as a UiTaskRunner, together with the
 * constant 4. The Product captured at construction goes along, so the task knows which item the
 * result belongs to.
 */
package com.valnelor.video.chat.privatepaylive;

import app.chat.model.Product;
import app.dispatch.UiTaskRunner;
import app.listener2.Callback;

public class WatcherInfoListener implements Callback {

    public final PrivatePayLiveWatcherController controller;
    public final Product info;

    public WatcherInfoListener(PrivatePayLiveWatcherController controller, Product info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public void onResult(int code, Object data) {
        controller.handler.post(new UiTaskRunner(this, code, data, info, 4));
    }
}
