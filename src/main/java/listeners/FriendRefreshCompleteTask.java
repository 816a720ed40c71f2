package listeners;

import app.live.RecFriendActivity;

/**
 * Closes the friend list's pull-up footer (RecFriendActivity.finishRefresh posts it when no page came).
 */
public class FriendRefreshCompleteTask implements Runnable {
    public final RecFriendActivity activity;

    public FriendRefreshCompleteTask(RecFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pullRefreshLayout != null) {
            activity.pullRefreshLayout.onRefreshComplete();
        }
    }
}
