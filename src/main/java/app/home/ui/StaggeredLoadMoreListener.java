/*
 * Scroll listener for the banner fragment's staggered grid. When scrolling stops with a span's
 * last visible item at the end of the list and the fragment needs a refresh, it resets the
 * adapter's tab position and loads more of the feed with loadFeed(false).
 */
package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.home.HomeBannerFragment;

public class StaggeredLoadMoreListener extends RecyclerView.OnScrollListener {

    public final HomeBannerFragment owner;

    public StaggeredLoadMoreListener(HomeBannerFragment f) {
        this.owner = f;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);

        if (newState == 0) {
            // Holds one last-visible position per span, so the grid must have at most two spans.
            int[] positions = new int[2];
            ((StaggeredGridLayoutManager) rv.getLayoutManager())
                    .findLastVisibleItemPositions(positions);
            // Both span positions are compared with the last index, itemCount - 1.
            int itemCount = rv.getLayoutManager().getItemCount();

            if ((itemCount > 0 && positions[0] == itemCount - 1)
                    || positions[1] == itemCount - 1) {
                HomeBannerFragment f = owner;
                String str = f.pageTag;
                if (f.needsRefresh) {
                    f.feedAdapter.tabPosition = 0;
                    f.feedAdapter.notifyDataSetChanged();
                    owner.loadFeed(false);
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
    }
}
