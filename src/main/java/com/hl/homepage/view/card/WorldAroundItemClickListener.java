/*
 * Handles a tap on a world "around" row. It opens the live room for the video captured at bind
 * time, with launch type 75, the card's pageInfo and the capture from the holder's video view. It
 * then calls the card's clickCallback if one is set, and reports a click through the card's logger
 * with code 107, the video's key, app id, position, derived recommend and list positions, and
 * click source.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.View;

import app.common.util.StringHelper;
import app.util2.Analytics;

import live.room.GameItem;

import live.room2.LiveRoomFragment;

public class WorldAroundItemClickListener implements View.OnClickListener {
    private final WorldAroundCard card;
    private final WorldAroundCard.WorldAroundHolder holder;
    private final Context context;
    private final GameItem video;
    private final int position;

    public WorldAroundItemClickListener(WorldAroundCard card, Context context, GameItem video, WorldAroundCard.WorldAroundHolder holder, int position) {
        this.card = card;
        this.context = context;
        this.video = video;
        this.holder = holder;
        this.position = position;
    }

    /**
     * The live room is started first, then the callback runs, then the analytics click is sent,
     * all on every tap with no throttle.
     */
    @Override
    public void onClick(View v) {
        //进直播间
        LiveRoomFragment.startLivePlayerWithLaunchType(context, video, card.pageInfo, holder.videoView.getCapture(),
                75, -1, card.x, card.y);
        if(card.clickCallback != null){
            card.clickCallback.onResult(video, position);
        }
        GameItem youGame = video;
        byte frValue = card.logger.getClickSource(youGame, (byte) 0);
        // position is cast to short, so values above 32767 wrap; for example, 32768 becomes
        // -32768.
        card.logger.reportClick(StringHelper.convert("", ""),
                107, youGame.gameKey, youGame.appId, (short) position,
                (byte) 3,
                Analytics.getRecommendPos(youGame),
                Analytics.getListPosition(youGame), frValue,
                youGame.kind, (byte) 2);
    }
}
