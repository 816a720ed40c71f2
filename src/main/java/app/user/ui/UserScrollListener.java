/*
 * Scroll listener for the home feed that stores each scroll state on the fragment and turns
 * pull-to-refresh off while the list moves. When scrolling stops at the last item and hasMore is
 * false, it resets the adapter's display mode, redraws and calls loadData(false). Refresh is then
 * enabled again.
 */
package app.user.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.HomeFeedFragment;

import com.hl.user.global.adapter.GlobalThreeAdapter;

public class UserScrollListener extends RecyclerView.OnScrollListener {
    public final HomeFeedFragment activity;

    public UserScrollListener(HomeFeedFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        HomeFeedFragment fragment = this.activity;
        fragment.scrollPosition = newState;
        // State 0 is RecyclerView's idle state; any other state disables refresh, so refresh is
        // only available while the list is still.
        if (newState == 0) {
            // The cast requires the list to use a LinearLayoutManager; any other layout manager
            // type throws a ClassCastException here.
            int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (lastVisible == recyclerView.getLayoutManager().getItemCount() - 1 && !this.activity.hasMore) {
                GlobalThreeAdapter adapter = this.activity.adapter;
                adapter.displayMode = 0;
                adapter.notifyDataSetChanged();
                this.activity.loadData(false);
            }
            this.activity.setRefreshEnabled(true);
            return;
        }
        fragment.setRefreshEnabled(false);
    }
}
