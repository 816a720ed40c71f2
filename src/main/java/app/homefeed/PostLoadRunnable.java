package app.homefeed;

import app.home.adapter.TopicFeedActivity;

/**
 * Posted once the topic feed's refresh layout is laid out: shows the refresh spinner and loads the first page.
 */
public class PostLoadRunnable implements Runnable {
    public final TopicFeedActivity activity;

    public PostLoadRunnable(TopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.refreshLayout.setRefreshing(true);
        TopicFeedActivity.refresh(activity);
    }
}
