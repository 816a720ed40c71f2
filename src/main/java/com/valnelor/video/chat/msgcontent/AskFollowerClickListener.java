/*
 * Handles a tap on a host's follow-request chat bubble. It reports an analytics session and a
 * stats event, locks the bubble and swaps its icon, then sends a network request for the host. On
 * success the controller's handler unlocks the bubble and sets a second icon; on failure a
 * FollowHostEvent is built and handed on.
 */
package com.valnelor.video.chat.msgcontent;

import android.content.ContentValues;
import android.view.View;

import live.room.GameItem;
import app.live.room.ChatConfig;
import app.live.room.LiveRoomFragment3;
import app.dialog10.NetRequest;
import app.dialog10.ResultCallback;
import app.ad.model.AnalyticsReporter;
import app.util2.Analytics;
import util.strings.StringDecoder;
import app.format.TextHelper;

import com.highlive.live.R;

public class AskFollowerClickListener implements View.OnClickListener {
    public final ChatMessageListController.MessageTextViewHolder holder;

    public AskFollowerClickListener(ChatMessageListController.MessageTextViewHolder holder, ActressAskFollowerMsgContent content) {
        this.holder = holder;
        this.content = content;
    }

    public final ActressAskFollowerMsgContent content;


    @Override
    public void onClick(View view) {
        StringDecoder.decode("", "");
        new ContentValues();
        StringDecoder.decode("", "");
        // Fallback action text for when no user-list provider is attached; with a provider it is
        // replaced by the room count, or by a decoded string when the room has no info.
        String action = TextHelper.putIntWithKey(1, new ContentValues(), StringDecoder.decode("", ""), "", "");
        ChatMessageListController.UserListProvider provider = holder.controller.userListProvider;
        if (provider != null) {
            // The cast assumes the provider is a LiveRoomFragment3.ListProvider; any other
            // implementation throws ClassCastException here.
            LiveRoomFragment3.ListProvider userProvider = (LiveRoomFragment3.ListProvider) provider;
            action = userProvider.owner.roomInfo != null
                    ? TextHelper.concat(new StringBuilder(), userProvider.owner.roomInfo.count, "")
                    : StringDecoder.decode("", "");
        }
        AnalyticsReporter.reportSession(true, 2, content.getHostId(), action);
        //锁定
        content.clickable = false;
        holder.bubbleView.setClickable(false);
        holder.followIcon.setImageResource(R.drawable.bbkkss);

        Analytics analytics = new Analytics();
        String feeds = "";
        String followerCount = "";

        // Without a gift context both values stay empty strings; with one, the banner path feeds
        // followerCount and the icon path feeds feeds.
        GameItem item = holder.controller.giftContext;
        if (item != null) {
            followerCount = item.bannerPathCache;
            feeds = item.iconPathCache;
        }
        analytics.report(feeds, followerCount, holder.controller.currentUserId);

        NetRequest.sendRequest(content.getHostId(), true, 0, 2, holder.controller.reportSource, new ResultCallback() {
            @Override
            public void onSuccess(Object o, boolean bool) {
                // View changes are posted through the controller's handler, so they run on that
                // handler's thread whichever thread delivers the callback.
                holder.controller.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        content.clickable = true;
                        holder.bubbleView.setClickable(true);
                        holder.followIcon.setImageResource(R.drawable.bbkkii);
                    }
                });

            }

            @Override
            public void onFailure(Object o, boolean bool) {
                // Builds a FollowHostEvent from the callback's flag plus the host's id and name;
                // the lock set above is not touched on this path.
                s40.g_2.c().j(new ChatConfig.FollowHostEvent(bool, content.getHostId(), content.getName()));
            }
        });
    }

}
