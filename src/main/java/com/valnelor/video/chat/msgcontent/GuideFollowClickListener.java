/*
 * Handles a tap on a guide message's follow icon. It disables the icon, reports and tracks the
 * tap, and then sends a follow request for the message's user. Whether the request succeeds or
 * fails, the callback marks the content as followed and posts controller.refresh() through the
 * controller's handler; the failure path also emits a FollowHostEvent. The holder and content
 * fields are shared by the click and by the asynchronous callback.
 */
package com.valnelor.video.chat.msgcontent;

import android.view.View;

import app.ad.model.AnalyticsReporter;
import app.dialog10.NetRequest;
import app.dialog10.ResultCallback;
import app.live.room.ChatConfig;
import live.room.GameItem;
import app.net3.UserManager;
import app.util2.Analytics;

public class GuideFollowClickListener implements View.OnClickListener {

    public final ChatMessageListController.GuideMessageViewHolder holder;
    public final GuideFollowMsgContent content;

    public GuideFollowClickListener(ChatMessageListController.GuideMessageViewHolder holder, GuideFollowMsgContent content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // Nothing in this listener makes the icon clickable again, so a second tap cannot send a
        // duplicate request.
        holder.followIconView.setClickable(false);
        AnalyticsReporter.reportEvent(2,
                15, content.getUid(), UserManager.instance.getUserId(), -1);

        Analytics analytics = new Analytics();
        ChatMessageListController controller = holder.controller;
        GameItem context = controller.giftContext;
        // The paths default to empty strings when the controller has no giftContext, so trackPage
        // never receives null.
        String string = "";
        String string2 = "";
        if (context != null) {
            string = context.iconPathCache;
            string2 = context.bannerPathCache;
        }
        analytics.trackPage(string, string2, controller.currentUserId);

        NetRequest.sendRequest(content.getUid(), true, 0, 15, holder.controller.reportSource, new ResultCallback() {
            @Override
            public void onSuccess(Object object, boolean relation) {
                content.setFollowed();
                // The refresh is posted through the handler instead of being called directly, so
                // it runs on the handler's thread no matter which thread delivers the result.
                holder.controller.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.controller.refresh();
                    }
                });
            }

            @Override
            public void onFailure(Object result, boolean relation) {
                // A failure also marks the content as followed, so the list shows the followed
                // state either way.
                content.setFollowed();

                holder.controller.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.controller.refresh();
                    }
                });
                // Only the failure path emits FollowHostEvent, which carries the callback's
                // relation flag together with the user's uid and name.
                s40.g_2.c().j(new ChatConfig.FollowHostEvent(relation, content.getUid(), content.getName()));
            }
        });
    }
}
