package com.valnelor.video.chat.msgcontent;

import android.view.View;

import app.events.ReportHelper;
import app.live.room.LiveRoomFragment3;
import util.strings.StringDecoder;

public class GuideMessageClickListener implements View.OnClickListener {
    public final ChatMessageListController.GuideMessageViewHolder holder;

    public GuideMessageClickListener(ChatMessageListController.GuideMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ChatMessageListController.UserListProvider provider = holder.controller.userListProvider;
        if (provider != null) {
            LiveRoomFragment3.RoomUserProvider userProvider = (LiveRoomFragment3.RoomUserProvider) provider;
            if (!userProvider.fragment.isMsgInputVisible()) {
                userProvider.fragment.dismissDialog();
                if (userProvider.fragment.msgInputFragment != null) {
                    userProvider.fragment.msgInputFragment.switchPanel(2);
                }
                ReportHelper.reportEvent(userProvider.fragment.roomId4, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
            }
        }
    }
}
