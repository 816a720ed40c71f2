/*
 * Feeds the product list into the controller after moving the result onto the main thread. The
 * list replaces liveInfo.items, followed by notifyUpdate, only when the controller is alive, code
 * is 1 and the data is a List.
 */
package com.valnelor.video.chat.privatepaylive;

import app.listener2.Callback;
import app.chat.model.Product;
import app.task5.MainHandler;

import java.util.List;

public class PayGuideListListener implements Callback {

    public final PrivatePayLiveController controller;

    public PayGuideListListener(PrivatePayLiveController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(final int code, Object data) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (!controller.destroyed && code == 1 && data instanceof List) {
                    controller.liveInfo.items = (List<Product>)data;
                    controller.notifyUpdate();
                }
            }
        });
    }
}
