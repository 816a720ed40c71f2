package com.valnelor.video.chat.msgcontent;

import android.view.View;

import app.live.room.LiveRoomFragment3;

/** The action of the fans-tag message's button (GetFansTagMsgContent): hands the holder's message to the room, as the other guide buttons do. */
public class FansTagClickListener implements View.OnClickListener {
    public final ChatMessageListController.GuideMessageViewHolder holder;

    public FansTagClickListener(ChatMessageListController.GuideMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ChatMessageListController.ChatActionListener listener = holder.controller.actionListener;
        if (listener != null && holder.content != null) {
            ((LiveRoomFragment3) listener).handleMessage2(holder.content);
        }
    }
}
