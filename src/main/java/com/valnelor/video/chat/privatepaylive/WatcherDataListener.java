package com.valnelor.video.chat.privatepaylive;

import dispatch.Popup;
import app.listener2.Callback;

public class WatcherDataListener implements Callback {

    public final PrivatePayLiveWatcherController controller;

    public WatcherDataListener(PrivatePayLiveWatcherController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(final int code, final Object data) {
        controller.handler.post(new Popup(this, code, data, 8));
    }
}
