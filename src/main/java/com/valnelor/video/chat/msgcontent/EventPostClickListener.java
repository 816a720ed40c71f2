/*
 * On click, hands a new UserEvent to s40.g_2.c().j; the holder is ignored.
 */
package com.valnelor.video.chat.msgcontent;

import android.view.View;

import app.rendabex.user.UserEvent;

public class EventPostClickListener implements View.OnClickListener {

    public EventPostClickListener(ChatMessageListController.GuideMessageViewHolder holder) {
    }

    @Override
    public void onClick(View v) {
        s40.g_2.c().j(new UserEvent());
    }
}
