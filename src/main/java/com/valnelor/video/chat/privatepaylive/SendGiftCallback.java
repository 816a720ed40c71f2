package com.valnelor.video.chat.privatepaylive;

import app.chat.model.Product;
import app.listener2.Callback;
import app.net.UserInfoRequest;

import com.hl.common.http.HttpManager;

/** The pay dialog's gift went out: asks again for the room's access, else the watcher is sent to recharge. */
public class SendGiftCallback implements Callback {
    public final PrivatePayLiveWatcherController controller;
    public final Product gift;

    public SendGiftCallback(PrivatePayLiveWatcherController controller, Product gift) {
        this.controller = controller;
        this.gift = gift;
    }

    @Override
    public void onResult(final int code, Object result) {
        controller.handler.post(new Runnable() {
            @Override
            public void run() {
                if (controller.disabled || controller.callback == null) {
                    return;
                }
                if (code == 1) {
                    controller.callback.onShowLoading();
                    HttpManager.getInstance().send(new UserInfoRequest(controller.videoInfo.videoId, false, new WatcherDataListener(controller)));
                } else {
                    controller.callback.onRechargeRequested();
                }
            }
        });
    }
}
