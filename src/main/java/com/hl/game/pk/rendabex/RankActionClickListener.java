package com.hl.game.pk.rendabex;

import android.view.View;

import app.net3.UserManager;

import rank.RankData;

import app.ad.model.AnalyticsReporter;

public class RankActionClickListener implements View.OnClickListener {

    public final NewPkRankAdapter adapter;

    public final RankData.RankItem item;

    public RankActionClickListener(NewPkRankAdapter adapter, RankData.RankItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AnalyticsReporter.reportEvent(item.followed ? 3 : 2, 25, item.uid, UserManager.instance.getUid(), 0);
        if (adapter.listener != null) {
            adapter.listener.onFollowClick(item);
        }

    }
}
