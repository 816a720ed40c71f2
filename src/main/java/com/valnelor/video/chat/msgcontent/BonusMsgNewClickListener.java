/*
 * On click, sets both of the new-style bonus content's flags to false and then hands the same
 * object to s40.g_2.c().j; the holder argument is unused.
 */
package com.valnelor.video.chat.msgcontent;

import android.view.View;

public class BonusMsgNewClickListener implements View.OnClickListener {

    public final BonusMsgContentNew content;

    public BonusMsgNewClickListener(ChatMessageListController.GuideMessageViewHolder holder, BonusMsgContentNew bmcn) {
        this.content = bmcn;
    }

    @Override
    public void onClick(View v) {
        // Both flags are set before the hand-off, so the receiver sees them already false.
        content.setIsMine(false);
        content.setIsNeedAddMessage(false);
        s40.g_2.c().j(content);
    }
}
