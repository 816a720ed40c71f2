/*
 * Moves the invite list result onto the main thread through MainHandler before touching the
 * controller. The bean is stored only when the controller is not destroyed, code is 1 and the data
 * is a GuideInviteListBean. Any other result is dropped, and the previous inviteListBean stays.
 */
package com.valnelor.video.chat.privatepaylive;

import app.listener2.Callback;
import app.task5.MainHandler;

import com.valnelor.video.chat.privatepaylive.bean.GuideInviteListBean;

public class GuideInviteDataListener implements Callback {

    public final PrivatePayLiveController controller;

    public GuideInviteDataListener(PrivatePayLiveController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(final int code, final Object data) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (!controller.destroyed && code == 1 && data instanceof GuideInviteListBean) {
                    controller.inviteListBean = (GuideInviteListBean)data;
                }
            }
        });
    }
}
