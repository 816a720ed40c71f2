/*
 * Opens the live player for the first item of a video card's data list when the card is tapped,
 * then records an analytics click for that same item. The listener keeps the card, list, holder
 * and position given at bind time. The card supplies the share callback, the x and y coordinates
 * and the tracker, all read at click time.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.View;

import app.common.util.StringHelper;
import app.util2.Analytics;
import live.room.GameItem;
import live.room2.LiveRoomFragment;

import java.util.ArrayList;

/**
 * 视频数据卡片点击监听器类
 */
public class VideoDataClickListener implements View.OnClickListener {
    public final VideoOutlayCard card;
    public final ArrayList list;
    public final Context context;
    public final VideoOutlayCard.VideoOutlayCardHolder holder;
    public final int position;

    public VideoDataClickListener(VideoOutlayCard card, ArrayList list, Context context,
                                   VideoOutlayCard.VideoOutlayCardHolder holder, int position) {
        this.card = card;
        this.list = list;
        this.context = context;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With a null or empty list the tap does nothing: no player is opened and no report is
        // sent.
        if (list != null && list.size() > 0) {
            LiveRoomFragment.startLivePlayerWithLaunchType(
                    context,
                    (GameItem) list.get(0),
                    card.shareCallback,
                    holder.videoView.getCapture(),
                    106,
                    -1,
                    card.x,
                    card.y
            );
            GameItem gameItem = (GameItem) list.get(0);
            // playTypeTab starts at 0 and is replaced by whatever the card's tracker resolves for
            // this item; that result goes into the report.
            byte playTypeTab = (byte) 0;
            playTypeTab = card.tracker.resolvePlayType(gameItem, playTypeTab);
            String page = StringHelper.convert("", "");
            // The stored list position is cast to short for the report, alongside the item's
            // gameKey, appId, kind and the report type and source derived from the item.
            card.tracker.reportClick(page, 106, gameItem.gameKey, gameItem.appId, (short) position, (byte)3, Analytics.getReportType(gameItem),
                    Analytics.getReportSource(gameItem), playTypeTab, gameItem.kind, (byte)2);
        }
    }
}
