/*
 * Keeps GroupChatActivity's list, scroll position, hint and empty view in step with unread-list
 * events. onChanged must run on the owner thread: off that thread, if ChatUtils is initialized it
 * calls ThreadGuard.checkOnOwnerThread and returns without refreshing, and otherwise it reports a
 * Throwable to the shared ControllerView and reposts the refresh through RefreshListRunnable on
 * the UI thread. On the owner thread it resets a pending first scroll, notifies the adapter and
 * updates the empty view, the same sequence RefreshListRunnable performs.
 */
package app.handlers;

import android.util.Log;

import app.chat.sync.ConversationManager;
import app.chat.sync.UnreadCountManager;
import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.config.ThreadGuard;
import app.invite.GroupChatActivity;
import app.util2.ChatUtils;

import java.util.Objects;

import util.strings.StringDecoder;

public class ListEventHandler implements UnreadCountManager.UnreadListener {
    public final GroupChatActivity owner;

    public ListEventHandler(GroupChatActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        // Removal is forwarded only when an adapter exists, and the empty view is refreshed only
        // once the message list is non-null and has no items left.
        if (this.owner.adapter != null) {
            this.owner.adapter.notifyItemRangeRemoved(positionStart, itemCount);
            if (this.owner.msgList != null && this.owner.msgList.size() == 0) {
                this.owner.updateEmptyView();
            }
        }
    }

    @Override
    public void onChanged() {
        GroupChatActivity activity = this.owner;
        int defCode = GroupChatActivity.defaultCode;
        Objects.requireNonNull(activity);

        if (ChatUtils.initialized) {
            // In both branches the return skips the refresh below; only the uninitialized path
            // schedules it again on the UI thread.
            if (!ThreadGuard.isOnOwnerThread()) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
                return;
            }
        } else {
            if (!ThreadGuard.isOnOwnerThread()) {
                ControllerView controllerView = (ControllerView) StateHolder.getInstance().value;
                controllerView.showException(new Throwable());
                activity.runOnUiThread(new RefreshListRunnable(activity));
                return;
            }
        }

        // Clearing the flag first means the scroll reset runs once; 8 is View.GONE, so the hint
        // also stops taking layout space.
        if (activity.scrolledOnce) {
            activity.scrolledOnce = false;
            activity.contentLayout.scrollTo(0, 0);
            activity.hintLayout.setVisibility(8);
        }

        ConversationManager conversationManager = ConversationManager.Holder.INSTANCE;
        // With a top list of 3 entries only positions 0 to 2 are reported changed; an empty top
        // list falls back to a full data-set refresh.
        int topListSize = conversationManager.topList.size();
        if (activity.adapter != null) {
            if (topListSize > 0) {
                activity.adapter.notifyItemRangeChanged(0, topListSize);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
        }

        // Runs even when the adapter is null.
        activity.updateEmptyView();
    }

    @Override
    public void onHeaderRefresh() {
        GroupChatActivity activity = this.owner;
        int defCode = GroupChatActivity.defaultCode;
        activity.refreshHeader();
    }

    @Override
    public void onHintHidden() {
        GroupChatActivity activity = this.owner;
        if (activity.scrolledOnce) {
            activity.scrolledOnce = false;
            activity.contentLayout.scrollTo(0, 0);
            activity.hintLayout.setVisibility(8);
        }
    }
}
