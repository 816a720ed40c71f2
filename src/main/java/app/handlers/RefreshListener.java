/*
 * Reloads the collected-message list each time the user pulls to refresh.
 */
package app.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.invite.MessageCollectActivity;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MessageCollectActivity owner;

    public RefreshListener(MessageCollectActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onRefresh() {
        owner.loadCollectList();
    }
}
