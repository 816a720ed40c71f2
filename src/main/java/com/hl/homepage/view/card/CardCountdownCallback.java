/*
 * Implements the countdown listener by holding the card, its view holder and the snapshot it was
 * bound from; FollowRecommendCard installs a new one as the shared countdown state's listener on
 * each bind.
 */
package com.hl.homepage.view.card;

import app.countdown.CountdownState;
import app.country.data.CountrySnapshot;

// 倒计时回调，持有卡片、视图和倒计时数据
public class CardCountdownCallback implements CountdownState.Listener {
    public final FollowRecommendCard card;
    public final FollowRecommendCard.FollowRecommendHolder holder;
    public final CountrySnapshot data;

    public CardCountdownCallback(FollowRecommendCard card,
                                 FollowRecommendCard.FollowRecommendHolder holder,
                                 CountrySnapshot data) {
        this.card = card;
        this.holder = holder;
        this.data = data;
    }

}
