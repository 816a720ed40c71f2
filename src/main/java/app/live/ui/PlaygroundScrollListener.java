/*
 * Tracks scrolling of the playground's staggered grid. When scrolling becomes idle, it tells the
 * screen so and invalidates span assignments if the first span shows position 0 or 1. On each
 * scroll near the bottom it resets the adapter mode to 0, redraws all items and calls the screen's
 * loadData. It skips this when loading or noMoreData is set.
 */
package app.live.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hl.game.playground.PlaygroundAdapter;
import com.hl.homepage.presenter.HomePageDataMgr;

import app.preview.gl.AppHelper;

import util.strings.StringDecoder;

import live.room.PlaygroundActivity;

public class PlaygroundScrollListener extends RecyclerView.OnScrollListener {
    public final PlaygroundActivity fragment;
    public PlaygroundScrollListener(PlaygroundActivity fragment) { this.fragment = fragment; }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == 0) {
            // findFirstVisibleItemPositions fills one entry per span and rejects an array shorter
            // than the span count, so this fixed length of 2 fits a grid of at most two spans.
            // Only the first span's entry is checked.
            int[] firstVisibleItems = new int[2];
            ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(firstVisibleItems);
            if (firstVisibleItems[0] == 0 || firstVisibleItems[0] == 1) {
                this.fragment.layoutManager.invalidateSpanAssignments();
            }
        }
        if (newState == 0) {
            this.fragment.setScrollIdle(true);
        } else {
            this.fragment.setScrollIdle(false);
        }
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!this.fragment.loading && !this.fragment.noMoreData && AppHelper.isNearBottom(this.fragment.recyclerView)) {
            PlaygroundAdapter adapter = this.fragment.adapter;
            adapter.mode = 0;
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            int defaultType = HomePageDataMgr.defaultType;
            this.fragment.loadData(false, HomePageDataMgr.InstanceHolder.INSTANCE.getKey(StringDecoder.decode("", "")), 30, 4);
        }
    }
}
