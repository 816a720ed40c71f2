package listeners;

import android.widget.AbsListView;

import app.live.RecFriendActivity;

/**
 * Scroll listener of the friend list. The next page is loaded by the list's last-item and pull-up listeners,
 * and nothing else on the page follows the scroll, so the events are only received.
 */
public class FriendScrollListener implements AbsListView.OnScrollListener {
    public final RecFriendActivity activity;

    public FriendScrollListener(RecFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
