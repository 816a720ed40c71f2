/*
 * On a tap on a guide bubble, dismisses any open dialog, switches the room's message-input
 * fragment to panel 2 and reports an event for the room, but only while the input is not already
 * visible.
 */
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
            LiveRoomFragment3.ListProvider userProvider = (LiveRoomFragment3.ListProvider) provider;
            // A tap while the input is showing does nothing at all, so neither the panel switch
            // nor the report happens twice.
            if (!userProvider.owner.isMsgInputVisible()) {
                userProvider.owner.dismissDialog();
                if (userProvider.owner.msgInputFragment != null) {
                    // If the input fragment is not created yet, the switch is skipped but the
                    // event is still reported.
                    userProvider.owner.msgInputFragment.switchPanel(2);
                }
                ReportHelper.reportEvent(userProvider.owner.roomId4, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
            }
        }
    }
}
