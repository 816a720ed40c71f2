/*
 * Handles pull-to-refresh events for the follow list. Load-more asks FollowFra for the next page
 * from the stored paging cursor, and a refresh starts no load.
 */
package com.hl.user.fra;

import android.widget.ListView;

import app.pulltorefresh.PullToRefresh;

import util.strings.StringDecoder;

public class FollowRefreshListener implements PullToRefresh.RefreshListener<ListView> {
    public final FollowFra follow;

    public FollowRefreshListener(FollowFra fra) {
        this.follow = fra;
    }

    @Override
    public void onLoadMore(PullToRefresh<ListView> refreshView) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        FollowFra.PageInfo pageInfo = follow.pageInfo;
        // Without page info there is no cursor to continue from, so load-more does nothing.
        if (pageInfo != null) {
            FollowFra.loadFollowList(follow, pageInfo.cursor, true);
        }
    }

    @Override
    public void onRefresh(PullToRefresh<ListView> refreshView) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }
}
