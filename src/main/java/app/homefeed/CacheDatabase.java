package app.homefeed;

import android.view.View;

import app.home.adapter.TopicDetailActivity;

/**
 * Closes the topic detail screen when its back button is clicked.
 */
public class CacheDatabase implements View.OnClickListener {
    public final TopicDetailActivity activity;

    public CacheDatabase(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
