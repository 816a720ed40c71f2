package com.valnelor.video.chat.msgcontent;

import android.view.View;

/**
 * The action of the PK ridicule message's button (PKRidiculeMsgContent): the first commit's other holder-only guide
 * button listener, EventPostClickListener, which nothing created (GuideMessageClickListener serves the fans tag).
 */
public class RidiculeClickListener implements View.OnClickListener {
    public final ChatMessageListController.GuideMessageViewHolder holder;

    public RidiculeClickListener(ChatMessageListController.GuideMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        new EventPostClickListener(holder).onClick(view);
    }
}
