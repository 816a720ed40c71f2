package app.homefeed;

import android.view.View;

import app.home.adapter.TopicDetailActivity;

/**
 * Click listener on the topic detail screen's title bar: it takes the clicks on the bar so they do not reach the
 * list below (as ClickHandler does on TopicDetailActivity2).
 */
public class MessageSender implements View.OnClickListener {
    public final TopicDetailActivity activity;

    public MessageSender(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
