package listeners;

import android.widget.ListView;

import app.live.RecFriendActivity;
import app.pulltorefresh.PullToRefresh;

/**
 * A pull up at the end of the friend list loads the next page while the server has more,
 * else closes the footer again.
 */
public class FriendRefreshListener implements PullToRefresh.OnRefreshListener<ListView> {
    public final RecFriendActivity activity;

    public FriendRefreshListener(RecFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh(PullToRefresh<ListView> refreshView) {
        if (activity.hasMore) {
            activity.loadFriends();
        } else {
            RecFriendActivity.finishRefresh(activity);
        }
    }
}
