/*
 * When a system control message is clicked, this makes the message non-clickable, hides the
 * holder's follow icon, and passes the content to handleMessage2 on the controller's action
 * listener.
 */
package com.valnelor.video.chat.msgcontent;

import android.view.View;

import app.live.room.LiveRoomFragment3;

public class SysmsgControlClickListener implements View.OnClickListener {

    public final ChatMessageListController.GuideMessageViewHolder holder;
    public final SysmsgControlMsgContent content;

    public SysmsgControlClickListener(ChatMessageListController.GuideMessageViewHolder holder, SysmsgControlMsgContent content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // These two steps come before the null check, so the message becomes inert even when no
        // action listener is set.
        content.setCanClick(false);
        holder.followIconView.setVisibility(View.GONE);
        ChatMessageListController.ActionListener actionListener = holder.controller.actionListener;
        // The action listener must be a LiveRoomFragment3, or the cast throws ClassCastException.
        if (actionListener != null) {
            ((LiveRoomFragment3) actionListener).handleMessage2(content);
        }
    }
}
