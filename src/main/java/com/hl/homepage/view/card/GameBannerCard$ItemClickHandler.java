package com.hl.homepage.view.card;

import android.content.Context;

import app.homepage.model.FondInfo;

import ui.banner.BannerView;

import live.room.GameItem;

/**
 * The game banner card's item click listener: BannerView reads the card (this$0), its banner data (val$a)
 * and the context (val$b) from it to open the clicked room and report the click.
 */
public class GameBannerCard$ItemClickHandler implements BannerView.OnItemClickListener {
    public final GameBannerCard this$0;
    public final FondInfo val$a;
    public final Context val$b;

    public GameBannerCard$ItemClickHandler(GameBannerCard card, FondInfo data, Context context) {
        this.this$0 = card;
        this.val$a = data;
        this.val$b = context;
    }

    @Override
    public void onItemClick(GameItem game, int groupPosition, int childPosition) {
    }
}
