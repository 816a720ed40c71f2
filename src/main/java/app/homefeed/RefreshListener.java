package app.homefeed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.adapter.TopicFeedActivity;

/**
 * Pull to refresh on the topic feed: reloads it from the first page.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TopicFeedActivity activity;

    public RefreshListener(TopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        TopicFeedActivity.refresh(activity);
    }
}
