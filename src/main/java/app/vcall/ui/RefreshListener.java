/*
 * Maps the list's pull gestures onto VCallUserDialog.loadUsers: pulling down passes true and
 * replaces the users, pulling up passes false and merges new users in.
 */
package app.vcall.ui;

import android.widget.ListView;

import app.pulltorefresh.PullToRefresh;

public class RefreshListener implements PullToRefresh.OnRefreshListener<ListView> {
    public final VCallUserDialog owner;

    public RefreshListener(VCallUserDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPullUpToRefresh(PullToRefresh<ListView> refreshView) {
        this.owner.loadUsers(false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefresh<ListView> refreshView) {
        this.owner.loadUsers(true);
    }
}
