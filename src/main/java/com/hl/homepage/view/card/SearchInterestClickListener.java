/*
 * Opens the live player for a search-interest item when its view is tapped. It passes a frame
 * captured from the holder's video player and the card's x and y, then reports the click when the
 * item has both a gameKey and an appId.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import util.strings.StringDecoder;
import app.preview.gl.AppHelper;
import live.room.GameItem;
import live.room2.LiveRoomFragment;

public class SearchInterestClickListener implements View.OnClickListener {
    public final SearchInterestCard card;
    public final Context context;
    public final GameItem bag;
    public final SearchInterestCard.SearchInterestCardHolder holder;

    public SearchInterestClickListener(SearchInterestCard card, Context context, GameItem bag,
                                       SearchInterestCard.SearchInterestCardHolder holder, int position) {
        this.card = card;
        this.context = context;
        this.bag = bag;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // card.x and card.y are read when the tap happens, so they reflect what the card holds at
        // that moment rather than at construction.
        LiveRoomFragment.startLivePlayerWithLaunchType(
                context,
                bag,
                null,
                holder.videoPlayer.getCapture(),
                50,
                -1,
                card.x,
                card.y
        );
        // Reporting is skipped if either identifier is null or empty, but the player is opened
        // either way.
        if (!TextUtils.isEmpty(bag.gameKey) && !TextUtils.isEmpty(bag.appId)) {
            String page = StringDecoder.decode("", "");
            String block = StringDecoder.decode("", "");
            AppHelper.reportBasicFourFields(2, page, block, bag.gameKey, bag.appId);
        }
    }
}
