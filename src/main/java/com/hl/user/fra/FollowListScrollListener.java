/*
 * Reports every scroll-state change of the follow list to FollowFra as the LIST_ACTIVE search
 * state and ignores the per-frame scroll positions.
 */
package com.hl.user.fra;

import android.widget.AbsListView;

public class FollowListScrollListener implements AbsListView.OnScrollListener {
    public final FollowFra follow;

    public FollowListScrollListener(FollowFra fra) {
        this.follow = fra;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The state is the same whatever scrollState is, whether idle, touch scroll or fling.
        FollowFra.SearchState state = FollowFra.SearchState.LIST_ACTIVE;
        follow.updateSearchState(state);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
