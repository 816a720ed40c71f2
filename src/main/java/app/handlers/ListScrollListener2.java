/*
 * On a pull start in UserListActivity, asks the ConversationManager singleton to load group
 * history from an offset equal to its notifyList size, with 1 as the second argument.
 */
package app.handlers;

import android.widget.ListView;

import app.chat.sync.ConversationManager;
import app.invite.UserListActivity;
import app.pulltorefresh.PullToRefresh;

public class ListScrollListener2 implements PullToRefresh.RefreshListener<ListView> {

    public final UserListActivity host;

    public ListScrollListener2(UserListActivity host) {
        this.host = host;
    }

    @Override
    public void onScrollStart(PullToRefresh<ListView> view) {
        // With 20 entries in notifyList, the call becomes loadGroupHistory(20, 1).
        ConversationManager.InstanceHolder.INSTANCE.loadGroupHistory(ConversationManager.InstanceHolder.INSTANCE.notifyList.size(), 1);
    }

    @Override
    public void onScrollEnd(PullToRefresh<ListView> view) {

    }
}
