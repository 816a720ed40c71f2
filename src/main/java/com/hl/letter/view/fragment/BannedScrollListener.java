/*
 * Scroll listener for the banned list's RecyclerView. Every scroll state change sets the fragment
 * to LIST_ACTIVE. When scrolling comes to rest with the last item visible, it asks the fragment to
 * load the page held in its pageInfo.
 */
package com.hl.letter.view.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BannedScrollListener extends RecyclerView.OnScrollListener {
    public final BannedListFragment fragment;

    public BannedScrollListener(BannedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // The mode is set for every state, including dragging and settling, before the paging
        // check.
        this.fragment.setMode(BannedListFragment.BannedMode.LIST_ACTIVE);
        // load the next page once scrolling stops on the last item
        if (i == 0 && (recyclerView.getLayoutManager() instanceof LinearLayoutManager) && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 1) {
            // Reached only in state 0 (idle) with the last visible position equal to itemCount -
            // 1, for example position 19 of 20 items. Layout managers other than
            // LinearLayoutManager never page.
            BannedListFragment bannedListFragment = this.fragment;
            BannedListFragment.BannedPageInfo bannedPageInfo = bannedListFragment.pageInfo;
            // Before pageInfo is set there is no page to request, so nothing is loaded.
            if (bannedPageInfo != null) {
                BannedListFragment.loadPage(bannedListFragment, bannedPageInfo.page);
            }
        }
    }
}
