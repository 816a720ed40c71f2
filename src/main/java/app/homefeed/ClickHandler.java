package app.homefeed;

import android.view.View;

import app.home.adapter.TopicDetailActivity2;

/**
 * Click listener bound to the topic detail screen.
 */
public class ClickHandler implements View.OnClickListener {
    public final TopicDetailActivity2 host;

    public ClickHandler(TopicDetailActivity2 activity) {
        this.host = activity;
    }

    @Override
    public void onClick(View v) {
        // No action on click.
    }
}
