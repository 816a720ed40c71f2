package app.homefeed;

import app.home.adapter.TopicDetailActivity;
import app.pulltorefresh.PullToRefresh;

/**
 * Loads the topic's next page once the list's last item comes into view.
 */
public class Address2 implements PullToRefresh.OnLastItemVisibleListener {
    public final TopicDetailActivity activity;

    public Address2(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.loadData();
    }
}
