package listeners;

import app.live.RecFriendActivity;
import app.pulltorefresh.PullToRefresh;

/**
 * Loads the friend list's next page once its last row comes into view, while the server has more.
 */
public class FriendLastItemListener implements PullToRefresh.OnLastItemVisibleListener {
    public final RecFriendActivity activity;

    public FriendLastItemListener(RecFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.hasMore) {
            activity.loadFriends();
        }
    }
}
