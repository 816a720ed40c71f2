/*
 * On click, sets both of the bonus content's flags to false and then hands the same content object
 * to s40.g_2.c().j; the holder argument is unused.
 */
package com.valnelor.video.chat.msgcontent;

import android.view.View;

public class BonusMsgClickListener implements View.OnClickListener {

    public final BonusMsgContent content;

    public BonusMsgClickListener(ChatMessageListController.GuideMessageViewHolder holder, BonusMsgContent content) {
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // Both flags are set before the hand-off, so the receiver gets the content with isMine and
        // isNeedAddMessage already false.
        content.setIsMine(false);
        content.setIsNeedAddMessage(false);
        s40.g_2.c().j(content);
    }
}
