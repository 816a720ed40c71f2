/*
 * Runs on the UI thread when ListEventHandler.onChanged was called from another thread, repeating
 * its refresh: resets a pending first scroll, notifies the adapter and updates the empty view.
 */
package app.handlers;

import app.chat.sync.ConversationManager;
import app.invite.GroupChatActivity;

public class RefreshListRunnable implements Runnable {
    public final GroupChatActivity owner;

    public RefreshListRunnable(GroupChatActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        if (owner.scrolledOnce) {
            owner.scrolledOnce = false;
            owner.contentLayout.scrollTo(0, 0);
            owner.hintLayout.setVisibility(8);
        }

        ConversationManager conversationManager = ConversationManager.Holder.INSTANCE;
        // A non-empty top list limits the notification to positions 0 to size − 1; an empty one
        // refreshes the whole data set.
        int topListSize = conversationManager.topList.size();
        if (owner.adapter != null) {
            if (topListSize > 0) {
                owner.adapter.notifyItemRangeChanged(0, topListSize);
            } else {
                owner.adapter.notifyDataSetChanged();
            }
        }

        owner.updateEmptyView();
    }
}
