/*
 * Pull-to-refresh listener for the blacklist ListView. A completed load needs no action here. A
 * load error makes the fragment load the page held in its pageInfo again.
 */
package com.hl.letter.view.fragment;

import android.widget.ListView;

import app.pulltorefresh.PullToRefresh;

public class BlacklistLoadListener implements PullToRefresh.RefreshListener<ListView> {
    public final BlacklistFragment fragment;

    public BlacklistLoadListener(BlacklistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadComplete(PullToRefresh<ListView> pullToRefresh) {
    }

    @Override
    public void onLoadError(PullToRefresh<ListView> pullToRefresh) {
        BlacklistFragment blacklistFragment = this.fragment;
        BlacklistFragment.BlacklistPageInfo blacklistPageInfo = blacklistFragment.pageInfo;
        // Without pageInfo there is no page to retry, so the error is ignored.
        if (blacklistPageInfo != null) {
            BlacklistFragment.loadPage(blacklistFragment, blacklistPageInfo.page);
        }
    }
}
