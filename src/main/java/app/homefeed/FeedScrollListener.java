/*
 * Loads the next page of the topic feed when scrolling stops at the end of the list. It acts only
 * when the list goes idle, the last visible position is the final index, and the fragment's noMore
 * flag is false. It then resets the adapter's selectedIndex to 0, refreshes the adapter, and calls
 * the fragment's loadData with a load parameter taken from the shared HomePageDataMgr.
 */
package app.homefeed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;

import com.hl.homepage.presenter.HomePageDataMgr;

import app.home.adapter.HomeListAdapter;
import app.home.adapter.TopicFeedActivity;

public class FeedScrollListener extends RecyclerView.OnScrollListener {
    public final TopicFeedActivity feedFragment;

    public FeedScrollListener(TopicFeedActivity fragment) {
        this.feedFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast requires the RecyclerView to use a LinearLayoutManager; any other layout
            // manager throws ClassCastException here.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            int totalItems = recyclerView.getLayoutManager().getItemCount();
            // Example: with 20 items, loading starts only when position 19 is visible. With no
            // items, totalItems - 1 is -1, which equals the value findLastVisibleItemPosition
            // returns when no position is visible.
            if (lastVisible == totalItems - 1 && !feedFragment.noMore) {
                HomeListAdapter adapter = feedFragment.adapter;
                adapter.selectedIndex = 0;
                adapter.notifyDataSetChanged();
                TopicFeedActivity fragment = feedFragment;
                fragment.loadData(false, HomePageDataMgr.Holder.INSTANCE.getLoadParam(StringDecoder.decode("", "")));
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
