/*
 * Drives paging and pull-to-refresh for the home feed grid from its scroll state. The next page is
 * requested only when scrolling stops on the final item. Pull-to-refresh is enabled only while the
 * grid is idle.
 */
package app.vcall.ninebeam;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.homepage.card.HomeFeedActivity;

public class GridScrollListener extends RecyclerView.OnScrollListener {
    public final HomeFeedActivity activity;

    public GridScrollListener(HomeFeedActivity homeFeedActivity) {
        this.activity = homeFeedActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE. Three conditions must all hold: the last
        // visible item is the final one (item 19 of 20), no load is running, and more pages exist.
        // The cast fails unless the grid uses a GridLayoutManager.
        if (state == 0) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 1 && !this.activity.loading && this.activity.hasMore) {
                // The adapter's position is reset and the list redrawn before loadPage(false) is
                // called.
                this.activity.adapter.currentPosition = 0;
                this.activity.adapter.notifyDataSetChanged();
                this.activity.loadPage(false);
            }
        }
        // Refresh is disabled during drags and flings, so a swipe on the grid does not also start
        // a refresh.
        if (state == 0) {
            this.activity.setRefreshEnabled(true);
        } else {
            this.activity.setRefreshEnabled(false);
        }
    }
}
