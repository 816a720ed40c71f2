/*
 * When a magic-reward message is clicked, this asks the owning live-room fragment to act on the
 * reward's gift id and tab id. Nothing happens when the controller has no userListProvider.
 * Otherwise the provider is cast to LiveRoomFragment3.ListProvider, and its owner's sendRequest
 * receives the gift id, the tab id and a Settings2 built with first set to 3 and second set to 1.
 */
package com.valnelor.video.chat.msgcontent;

import android.view.View;

import app.live.room.LiveRoomFragment3;
import app.net.json.Settings2;

public class MagicRewardClickListener implements View.OnClickListener {

    public final MagicRewardMsg msg;
    public final ChatMessageListController.GuideMessageViewHolder holder;

    public MagicRewardClickListener(ChatMessageListController.GuideMessageViewHolder holder, MagicRewardMsg msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public void onClick(View view) {
        if (holder.controller.userListProvider != null) {
            // The builder's first and second fields are assigned before the Settings2 is
            // constructed from it.
            Settings2.Builder tab = new Settings2.Builder();
            tab.first = 3;
            tab.second = 1;
            Settings2 tab2 = new Settings2(tab);
            ChatMessageListController.UserListProvider provider = holder.controller.userListProvider;
            int tabId = msg.getlTabId();
            String giftId = msg.getlGiftId();
            // Any other UserListProvider implementation throws ClassCastException here.
            LiveRoomFragment3 owner = ((LiveRoomFragment3.ListProvider) provider).owner;
            String giftBarGroup = LiveRoomFragment3.GROUP_GIFT_BAR;
            owner.sendRequest(giftId, tabId, tab2);
        }
    }
}
