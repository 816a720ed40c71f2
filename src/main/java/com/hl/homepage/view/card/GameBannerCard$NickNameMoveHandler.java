package com.hl.homepage.view.card;

import app.homepage.model.FondInfo;

import ui.banner.BannerView;

/**
 * The game banner card's nick name move listener: BannerView reads its banner data (val$a) and the card's
 * holder (val$b) from it to show the shown item's text in the subtitle.
 */
public class GameBannerCard$NickNameMoveHandler implements BannerView.OnNickNameMoveListener {
    public final FondInfo val$a;
    public final GameBannerCard.GameBannerCardHolder val$b;

    public GameBannerCard$NickNameMoveHandler(FondInfo data, GameBannerCard.GameBannerCardHolder cardHolder) {
        this.val$a = data;
        this.val$b = cardHolder;
    }

    @Override
    public void onNickNameMove(String topNickName) {
    }
}
