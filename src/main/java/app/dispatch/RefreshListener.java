package app.dispatch;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat4.ChatActivity;

/**
 * Pulling the chat's message list down loads the older messages.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChatActivity activity;

    public RefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMoreMessages();
    }
}
