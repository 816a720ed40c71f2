/*
 * Sends every scroll-state change of the list to FollowFra as the LIST_ACTIVE search state and
 * ignores per-frame scroll positions.
 */
package com.hl.user.fra;

import android.widget.AbsListView;

public class FollowScrollListener implements AbsListView.OnScrollListener {
    public final FollowFra follow;

    public FollowScrollListener(FollowFra fra) {
        this.follow = fra;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // scrollState is not read, so idle, touch and fling all give the same state.
        FollowFra.SearchState state = FollowFra.SearchState.LIST_ACTIVE;
        follow.updateSearchState(state);
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {

    }
}
