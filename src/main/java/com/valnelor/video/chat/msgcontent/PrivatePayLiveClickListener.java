/*
 * When a private pay-live up-live message is clicked, this reaches the LiveRoomFragment2 behind
 * the message's call. It calls updateDialogState(true, true, roomInfo) on that fragment and
 * records analytics event 12041. The click does nothing when there is no call or no roomInfo.
 */
package com.valnelor.video.chat.msgcontent;

import android.view.View;

import live.room.GameItem;
import app.live.room.LiveRoomFragment2;
import app.util2.Analytics;

import com.valnelor.video.chat.privatepaylive.msgcontent.PrivatePayLiveUpLiveMsgContent;

public class PrivatePayLiveClickListener implements View.OnClickListener {
    public final PrivatePayLiveUpLiveMsgContent content;

    public PrivatePayLiveClickListener(ChatMessageListController.GuideMessageViewHolder holder, PrivatePayLiveUpLiveMsgContent content) {
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (content.getCall() != null) {
            // The call must be a LiveRoomFragment2.CallHandler, or the cast throws
            // ClassCastException.
            LiveRoomFragment2 owner = ((LiveRoomFragment2.CallHandler) (content.getCall())).owner;
            GameItem roomInfo = owner.roomInfo;
            if (null != roomInfo) {
                owner.updateDialogState(true, true, roomInfo);
                // Tracking sits inside the roomInfo check, so the event is recorded only when
                // updateDialogState actually runs.
                Analytics.track(12041);
            }
        }
    }
}
