/*
 * Pages the owning BgmSelectFragment's background music list: on each scroll it checks whether the
 * last adapter item is visible and, if so, asks the fragment to load the next batch. Only
 * LinearLayoutManager layouts are checked.
 */
package app.live.callback;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.ui3.BgmSelectFragment;
import model.gift2.GiftItem;

/**
 * Scroll listener that loads the next page when the last item becomes visible.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final BgmSelectFragment host;

    public LoadMoreScrollListener(BgmSelectFragment host) {
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
            int totalItems = layoutManager.getItemCount();
            // Loads only when the last visible position is the final index (e.g. 19 of 20 items),
            // GiftItem.nextId is non-zero and no load is running, which stops repeated requests
            // while scrolling.
            if (lastVisible == totalItems - 1 && GiftItem.nextId != 0 && !host.loadingBgmList) {
                host.loadBgmList();
            }
        }
    }
}
