/*
 * Forwards each result unchanged to the watcher controller's handler, wrapped in an ActionRunnable
 * with the constant 8. The result is then handled on that handler's thread rather than the
 * caller's.
 */
package com.valnelor.video.chat.privatepaylive;

import app.dispatch.ActionRunnable;
import app.listener2.Callback;

public class WatcherDataListener implements Callback {

    public final PrivatePayLiveWatcherController controller;

    public WatcherDataListener(PrivatePayLiveWatcherController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(final int code, final Object data) {
        controller.handler.post(new ActionRunnable(this, code, data, 8));
    }
}
