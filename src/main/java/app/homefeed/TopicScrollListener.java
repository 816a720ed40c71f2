/*
 * Watches the topic's video grid in TopicDetailActivity2 and hands off to the activity's loadData
 * when scrolling stops with the final item in view.
 */
package app.homefeed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.adapter.TopicDetailActivity2;

/**
 * Loads the topic's next page of videos once the grid is scrolled to its last item.
 */
public class TopicScrollListener extends RecyclerView.OnScrollListener {
    public final TopicDetailActivity2 activity;

    public TopicScrollListener(TopicDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only acts once scrolling is idle, so one fling gives one load rather than one per frame;
        // a GridLayoutManager passes, since it extends LinearLayoutManager.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 10 items this fires when position 9 is last visible; on an empty list both sides
        // are -1, so it fires then too.
        if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            activity.loadData();
        }
    }
}
