/*
 * Drives paging and polling for a home feed fragment from the RecyclerView's scroll state.
 */
package app.home.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeFeedFragment;

import com.hl.homepage.presenter.HomePageDataMgr;

public class ScrollListener extends RecyclerView.OnScrollListener {

    public final HomeFeedFragment fragment;

    public ScrollListener(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // visibleIndex receives the raw scroll-state constant, not an item position.
        fragment.visibleIndex = newState;
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                // The cast requires a LinearLayoutManager. When scrolling stops with the last item
                // visible (for example position 29 of 30 items) and hasNoMore is false, the next
                // page number for this tab key is requested.
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int i = recyclerView.getLayoutManager().getItemCount() - 1;
                if (!fragment.hasNoMore && last == i) {
                    // tabPosition is reset and the adapter redrawn before the request is made.
                    fragment.feedAdapter.tabPosition = 0;
                    fragment.feedAdapter.notifyDataSetChanged();
                    fragment.requestData(false, HomePageDataMgr.Companion.instance.nextPage(Item.keyOf(fragment.tabType)), 30, 4);
                }
                // Every state change reschedules polling: true when idle, false while dragging or
                // settling.
                fragment.schedulePoll(true);
                break;
            }
            default: {
                fragment.schedulePoll(false);
                break;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
