/*
 * Opens a topic screen for a name clicked in a card's channel text. It reads the name that
 * LinkSpan stored in the view's tag and builds a TopicItem with that name and index -1. Empty
 * names are ignored. If the name equals the adapter's keyword, ignoring case, it shows a toast
 * instead of navigating.
 */
package app.homefeed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.util8.ToastCompat;
import app.home.adapter.TopicDetailActivity;
import app.home.adapter.TopicItem;

import com.highlive.live.R;

/**
 * Opens the topic named by the clicked span's tag.
 */
public class MentionClickListener implements View.OnClickListener {
    public final HomeFeedAdapter adapter;

    public MentionClickListener(HomeFeedAdapter mentionAdapter) {
        this.adapter = mentionAdapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String; LinkSpan sets it just before calling this.
        String username = (String) v.getTag();
        TopicItem topic = new TopicItem();
        topic.id = "";
        topic.name = username;
        topic.index = -1;


        if (TextUtils.isEmpty(topic.name)) {
            return;
        }

        if (adapter.keyword.equalsIgnoreCase(topic.name)) {
            ToastCompat.showResToast(adapter.context, R.string.hhvvii, Toast.LENGTH_SHORT);
            return;
        }

        TopicDetailActivity.start(adapter.context, topic, 6, adapter.listener3);
    }
}
