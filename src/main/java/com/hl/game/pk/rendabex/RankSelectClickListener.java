/*
 * Handles a NewPkRankAdapter row's select button by passing the captured entry to the listener's
 * onItemClick.
 */
package com.hl.game.pk.rendabex;

import android.view.View;

import app.api.MatchListRequest;

public class RankSelectClickListener implements View.OnClickListener {
    public final NewPkRankAdapter adapter;
    public final MatchListRequest.MatchEntry item;

    public RankSelectClickListener(NewPkRankAdapter adapter, MatchListRequest.MatchEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * item.selected is read at tap time, not at bind time, and updateItem writes the flag onto
     * this same list object, so a tap after the entry was marked selected is ignored.
     */
    @Override
    public void onClick(View view) {
        // Only items that are not selected yet are reported.
        if (adapter.listener != null && !item.selected) {
            adapter.listener.onItemClick(item);
        }

    }
}
