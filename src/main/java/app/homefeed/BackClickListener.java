package app.homefeed;

import android.view.View;

import app.home.adapter.TopicFeedActivity;

/**
 * Closes the topic feed screen when its back button is clicked.
 */
public class BackClickListener implements View.OnClickListener {
    public final TopicFeedActivity activity;

    public BackClickListener(TopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
