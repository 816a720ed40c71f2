/*
 * Handles a tap on the follow button of a HomeFollowActiveCard: it reports the tap, then sends a
 * follow or unfollow request for the user in the card's followActiveInfo, and hands the button to
 * a FollowStateCallback for the result.
 */
package com.hl.homepage.view.card;

import android.view.View;

import com.hl.user.follow.bean.FollowActiveInfo;

import app.util2.Analytics;

import app.common.util.StringHelper;

import app.widget5.BitmapSafeImageView;

import app.dialog10.NetRequest;

import app.ad.model.AnalyticsReporter;

import app.homecard.FollowStateCallback;

import app.net3.UserManager;

public class FollowActiveClickListener implements View.OnClickListener {
    public final HomeFollowActiveCard card;
    public final HomeFollowActiveCard.HomeFollowActiveCardHolder holder;

    public FollowActiveClickListener(
            HomeFollowActiveCard card,
            HomeFollowActiveCard.HomeFollowActiveCardHolder holder
    ) {
        this.card = card;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        FollowActiveInfo info = card.followActiveInfo;
        // followActiveInfo is read when the tap happens, not when the listener is built, so the
        // report names whichever user the card holds at that moment.
        Analytics.reportUserAction(info.uid, info.c, info.d, StringHelper.convert("", ""), 13, true);
        BitmapSafeImageView button = holder.followButton;
        FollowActiveInfo current = card.followActiveInfo;
        // 未关注时发起关注，否则取消关注
        boolean follow = current.is_follow == 0;
        // This event is reported before the request is sent, so it is logged whatever the
        // request's outcome.
        AnalyticsReporter.reportEvent(1, NetRequest.requestCodeFirst, current.uid, UserManager.instance.getAccount().getUid(), -1);
        // follow is true only when is_follow is exactly 0, so any non-zero value sends an unfollow
        // request.
        NetRequest.sendSimpleRequest(card.followActiveInfo.uid, follow, new FollowStateCallback(card, button));
    }
}
