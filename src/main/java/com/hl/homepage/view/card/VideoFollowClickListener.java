/*
 * Toggles the follow state for a video item's appId when the follow control is tapped. It reads
 * the current state from item.parcelFlag3, shows a loading indicator on a BaseActivity, sends a
 * request for the opposite state and passes the result to FollowResultCallback, which dismisses
 * the indicator and updates the card.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.View;

import java.util.Objects;

import app.dialog10.NetRequest;

import live.room.GameItem;

import base.BaseActivity;

import app.ad.model.AnalyticsReporter;

import app.net3.UserManager;

public class VideoFollowClickListener implements View.OnClickListener {
    // ✅ 所有字段声明为final
    public final VideoFollowRecommendCard card;
    public final VideoFollowRecommendCard.VideoFollowRecommendCardHolder holder;
    public final GameItem item;
    public final Context context;

    // ✅ 构造器必须初始化所有final字段
    public VideoFollowClickListener(
            VideoFollowRecommendCard card,
            VideoFollowRecommendCard.VideoFollowRecommendCardHolder holder,
            GameItem item,
            Context context
    ) {
        this.card = card;
        this.holder = holder;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(card); // 保留非空检查
        // A null holder, item or context drops the tap with no request and no loading indicator.
        if(holder == null || item == null || context == null){
            return;
        }
        boolean followState = item.parcelFlag3;
        if(context instanceof BaseActivity) {
            ((BaseActivity)context).showLoadingSafely();
        }
        // The request asks for the opposite of the stored flag: false sends follow true, true
        // sends follow false.
        NetRequest.sendSimpleRequest(
                item.appId,
                !followState,
                new FollowResultCallback(card, context, item, holder)
        );
        // Only a follow is reported; an unfollow sends no event.
        if(!followState){
            AnalyticsReporter.reportEvent(2, 8, item.appId, UserManager.instance.getUserId(), -1);
        }
    }
}
