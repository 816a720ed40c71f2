/*
 * Mirrors the server's conversation state locally: only a successful result posts setGroupState(…,
 * 1) to the dialog's main handler.
 */
package com.hl.homepage.newcomer;

import app.chat6.ChatMessageSender;
import app.listener2.Callback;

/**
 * 新人问候发出后设置与发奖账号会话状态（CheckRequest，状态 1）的结果：成功时本地会话记下同一状态。
 */
public class SendGreetingCallback implements Callback {
    public final NewcomerDialog dialog;

    public SendGreetingCallback(NewcomerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(final int code, final Object data) {
        // Any code but 1, or dialog data already gone, skips the local update.
        if (code != 1 || dialog.data == null) {
            return;
        }
        // Read now, on the callback's thread, so the posted task uses this value even if
        // dialog.data changes later.
        final String userId = dialog.data.awardSubtitle;
        dialog.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChatMessageSender.getInstance().setGroupState(userId, 1);
            }
        });
    }
}
