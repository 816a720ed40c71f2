/*
 * Handles a tap on the world ranking head row using the video list handed over at bind time. If
 * the list has at least one entry, it opens the live room for the first entry with launch type
 * 106, the card's pageInfo and the capture from the holder's video view. It then reports a click
 * with code 106 through the card's logger. With a null or empty list a tap does nothing.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.View;

import app.common.util.StringHelper;
import app.util2.Analytics;

import live.room.GameItem;

import live.room2.LiveRoomFragment;

import java.util.ArrayList;

public class WorldRankItemClickListener implements View.OnClickListener {
    private final WorldRankHeadCard card;
    /**
     * The same list object as the bound item's videoList, not a copy, so changes made to it after
     * binding are seen on the next tap. Its elements must be GameItem, or the casts below throw
     * ClassCastException.
     */
    private final ArrayList items;
    private final Context context;
    private final WorldRankHeadCard.WorldRankHeadHolder holder;
    private final int position;

    public WorldRankItemClickListener(WorldRankHeadCard card, ArrayList items, Context context, WorldRankHeadCard.WorldRankHeadHolder holder, int position) {
        this.card = card;
        this.items = items;
        this.context = context;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(items != null && items.size() > 0){
            LiveRoomFragment.startLivePlayerWithLaunchType(context, (GameItem) items.get(0),
                    card.pageInfo, holder.videoView.getCapture(), 106, -1, card.x, card.y);
            // This is the same first element that was just used to start the live room.
            GameItem youGame = (GameItem) items.get(0);
            byte frValue = card.logger.getClickSource(youGame, (byte) 0);
            // position is cast to short for the report, so a value of 40000 would be sent as
            // -25536.
            card.logger.reportClick(StringHelper.convert("", ""),
                    106, youGame.gameKey,
                    youGame.appId, (short) position,
                    (byte) 3,
                    Analytics.getRecommendPos(youGame),
                    Analytics.getListPosition(youGame), frValue,
                    youGame.kind, (byte) 2);
        }
    }
}
