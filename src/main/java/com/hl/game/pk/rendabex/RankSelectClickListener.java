package com.hl.game.pk.rendabex;

import android.view.View;

import rank.RankData;

public class RankSelectClickListener implements View.OnClickListener {
    public final NewPkRankAdapter adapter;
    public final RankData.RankItem item;

    public RankSelectClickListener(NewPkRankAdapter adapter, RankData.RankItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Only items that are not selected yet are reported.
        if (adapter.listener != null && !item.selected) {
            adapter.listener.onSelectClick(item);
        }

    }
}
