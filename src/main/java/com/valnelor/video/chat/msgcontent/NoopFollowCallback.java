/*
 * Follow-result callback whose success and failure handlers both do nothing, so any result passed
 * to it is dropped; the holder argument is ignored.
 */
package com.valnelor.video.chat.msgcontent;

import app.dialog10.ResultCallback;

public class NoopFollowCallback implements ResultCallback {

    public NoopFollowCallback(ChatMessageListController.GuideMessageViewHolder holder) {
    }

    @Override
    public void onSuccess(Object object, boolean t) {
    }

    @Override
    public void onFailure(Object result, boolean relation) {
    }
}
