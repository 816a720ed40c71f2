/*
 * Reacts to swipe-to-refresh by calling the presenter's loadGroups with 1 and the fragment's
 * conversation id; it leaves the fragment's page counter and loading flag untouched.
 */
package app.ui3;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.live2.ConversationFragment;
import presenter.GroupListPresenter;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ConversationFragment activity;

    public SwipeRefreshListener(ConversationFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        GroupListPresenter groupListPresenter = activity.presenter;
        groupListPresenter.loadGroups(1, activity.conversationId);
    }
}
