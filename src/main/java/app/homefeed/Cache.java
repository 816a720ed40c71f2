package app.homefeed;

import android.widget.AbsListView;

import app.home.adapter.TopicDetailActivity;

/**
 * Scroll listener of the topic detail list. Loading the next page is left to the list's last-item listener
 * (Address2), and nothing else on the screen follows the scroll, so the events are only received.
 */
public class Cache implements AbsListView.OnScrollListener {
    public final TopicDetailActivity activity;

    public Cache(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
