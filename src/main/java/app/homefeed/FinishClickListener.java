/*
 * Closes the topic detail screen it holds by calling finish on that activity when the bound view
 * is clicked.
 */
package app.homefeed;

import android.view.View;

import app.home.adapter.TopicDetailActivity2;

/**
 * Finishes the topic detail screen on click.
 */
public class FinishClickListener implements View.OnClickListener {
    public final TopicDetailActivity2 activity;

    public FinishClickListener(TopicDetailActivity2 host) {
        this.activity = host;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
