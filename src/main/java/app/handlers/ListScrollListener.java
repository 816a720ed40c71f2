/*
 * Handles the pull start on FriendInviteActivity's list: while hasMore is set it loads the next
 * data, otherwise it just ends the refresh.
 */
package app.handlers;

import android.widget.ListView;

import app.invite.FriendInviteActivity;
import app.pulltorefresh.PullToRefresh;

public class ListScrollListener implements PullToRefresh.RefreshListener<ListView> {

    public final FriendInviteActivity host;

    public ListScrollListener(FriendInviteActivity host) {
        this.host = host;
    }

    @Override
    public void onScrollStart(PullToRefresh<ListView> view) {
        if (host.hasMore) {
            host.loadData();
        }else {
            // Ending the refresh is posted to the list view, so onRefreshComplete runs later from
            // the view's queue rather than inside this callback.
            host.listView.post(new Runnable() {
                @Override
                public void run() {
                    host.listView.onRefreshComplete();
                }
            });

        }

    }

    @Override
    public void onScrollEnd(PullToRefresh<ListView> view) {

    }
}
