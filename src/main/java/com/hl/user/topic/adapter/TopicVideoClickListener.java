/*
 * Handles taps on a horizontally scrolled topic video. It starts the live player with the video, a
 * new HomePageApi, the card's captured frame and the adapter's page type, then uploads a click
 * report when the adapter has a topic set.
 */
package com.hl.user.topic.adapter;

import android.view.View;

import app.report.ReportUtil;
import app.ui7.HomePageApi;
import live.room.GameItem;
import live.room2.LiveRoomFragment;

public class TopicVideoClickListener implements View.OnClickListener {
    public final GameItem video;
    public final TopicVideoHorizontalScrollAdapter.TopicVideoViewHolder viewHolder;
    public final TopicVideoHorizontalScrollAdapter adapter;

    public TopicVideoClickListener(TopicVideoHorizontalScrollAdapter adapter, GameItem video, TopicVideoHorizontalScrollAdapter.TopicVideoViewHolder viewHolder) {
        this.adapter = adapter;
        this.video = video;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        LiveRoomFragment.startLivePlayer(adapter.context, video, new HomePageApi(), viewHolder.videoView.getCapture(), adapter.pageType);
        if (adapter.topic != null) {
            int moduleId = 0;
            int cardId = 0;
            int extendType = 0;
            // Page type 62 reports module 4, card 403 and extend type 0. Every other page type
            // reports module 2, card 206 and extend type 201, and all of them send the video's key
            // and app id.
            if (adapter.pageType == 62) {
                moduleId = 4;
                cardId = 403;
                extendType = 0;
            } else {
                moduleId = 2;
                cardId = 206;
                extendType = 201;
            }
            ReportUtil.reportUpload(moduleId, cardId, adapter.topic.id, video.gameKey, extendType,
                    0, video.appId);
        }
    }
}
