/*
 * Links the follow-list adapter's loading callback to FollowFra: an item click is passed on as a
 * loading change.
 */
package com.hl.user.fra;

import app.follow4.FollowListAdapter;

public class FollowToggleListener implements FollowListAdapter.LoadingListener {
    public final FollowFra follow;

    public FollowToggleListener(FollowFra fra) {
        this.follow = fra;
    }

    @Override
    public void onItemClicked(boolean clicked) {
        onLoadingChanged(clicked);
    }

    public void onLoadingChanged(boolean isLoading) {
        // Only true switches to LIST_ACTIVE; false leaves the current search state as it is.
        if (isLoading) {
            FollowFra.SearchState state = FollowFra.SearchState.LIST_ACTIVE;
            follow.updateSearchState(state);
        }
    }
}
