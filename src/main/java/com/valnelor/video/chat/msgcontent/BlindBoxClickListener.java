/*
 * Forwards a tap on a blind-box guide bubble to the chat controller's action listener, passing it
 * the message content.
 */
package com.valnelor.video.chat.msgcontent;

import android.view.View;

import app.live.room.LiveRoomFragment3;

public class BlindBoxClickListener implements View.OnClickListener {
    public final ChatMessageListController.GuideMessageViewHolder holder;

    public BlindBoxClickListener(ChatMessageListController.GuideMessageViewHolder holder, LiveBlindBoxBufferMsgContent content) {
        this.holder = holder;
        this.content = content;
    }

    public final LiveBlindBoxBufferMsgContent content;

    @Override
    public void onClick(View view) {
        // Does nothing when no listener is set; a listener that is not a LiveRoomFragment3 fails
        // the cast with ClassCastException.
        ChatMessageListController.ChatActionListener listener = holder.controller.actionListener;
        if (listener != null) {
            ((LiveRoomFragment3) listener).handleMessage2(content);
        }
    }
}
