/*
 * Loads the next page of badges when the list scrolls to its bottom, using the fragment's loading,
 * paging and adapter state.
 */
package app.badge.listener;

import com.hl.user.badge.fragment.MelriRoListFragment;

import feed.LoadMoreScrollListener;

public class BadgeLoadMoreTask extends LoadMoreScrollListener {

    public final MelriRoListFragment fragment;

    public BadgeLoadMoreTask(MelriRoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachBottom() {
        // Skips the load while one is running, when no pages remain, or when the list is shorter
        // than one page.
        if (!fragment.loading && fragment.hasMore && fragment.adapter.getItemCount() >= fragment.pageSize) {
            fragment.loadBadges();
        }
    }
}
