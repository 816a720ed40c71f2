/*
 * Handles a NewPkRankAdapter row's follow button: it reports an analytics event about the captured
 * entry, then passes that entry to the adapter listener's onActionClick.
 */
package com.hl.game.pk.rendabex;

import android.view.View;

import app.net3.UserManager;

import app.api.MatchListRequest;

import app.ad.model.AnalyticsReporter;

public class RankActionClickListener implements View.OnClickListener {

    public final NewPkRankAdapter adapter;

    public final MatchListRequest.MatchEntry item;

    public RankActionClickListener(NewPkRankAdapter adapter, MatchListRequest.MatchEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The report is sent before the listener check, so it goes out even when the adapter has
        // no listener; the first argument is 3 for a vip entry and 2 otherwise.
        AnalyticsReporter.reportEvent(item.vip ? 3 : 2, 25, item.id, UserManager.instance.getUid(), 0);
        if (adapter.listener != null) {
            adapter.listener.onActionClick(item);
        }

    }
}
