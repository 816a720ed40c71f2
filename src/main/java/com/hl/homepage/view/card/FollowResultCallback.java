/*
 * Receives the outcome of a follow request sent by VideoFollowClickListener and applies it through
 * the card's mainHandler. Both outcomes dismiss the loading indicator when the context is a
 * BaseActivity. onFailure also writes the followed flag into the item, redraws the card's follow
 * state and adjusts the account's attackCount.
 */
package com.hl.homepage.view.card;

import android.content.Context;

import app.dialog10.ResultCallback;

import live.room.GameItem;

import base.BaseActivity;

import app.net3.UserManager;

public class FollowResultCallback implements ResultCallback {
    // ✅ 所有字段显式final修饰
    public final VideoFollowRecommendCard card;
    public final Context context;
    public final GameItem item;
    public final VideoFollowRecommendCard.VideoFollowRecommendCardHolder holder;

    // ✅ 构造器必须初始化所有final字段
    public FollowResultCallback(
            VideoFollowRecommendCard card,
            Context context,
            GameItem item,
            VideoFollowRecommendCard.VideoFollowRecommendCardHolder holder
    ) {
        this.card = card;
        this.context = context;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response, boolean followed) {
        // The UI change is posted to the card's handler instead of being made inside the callback.
        card.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissLoading();
                }
            }
        });
    }

    @Override
    public void onFailure(Object error, boolean followed) {
        card.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissLoading();
                }

                // The item's flag is written before updateFollowState, so the next tap in
                // VideoFollowClickListener reads the new state.
                item.parcelFlag3 = followed;
                card.updateFollowState(holder, followed);
                // 同步当前账号的关注数，最小为 0
                int count = UserManager.instance.getAccount().attackCount;
                // followed true adds one; false subtracts one and floors at zero, so 3 becomes 2
                // and 0 becomes -1 and then 0.
                if (followed) {
                    count++;
                } else {
                    count--;
                    count = Math.max(0, count);
                }
                UserManager.instance.getAccount().attackCount = count;
            }
        });
    }
}
