/*
 * Deferred task that reports a group join outcome to its adapter: action 1 hands the notification
 * content to handleJoinResult with true, and any other action value is passed to showErrorToast.
 */
package app.contacts;

import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;

public class DispatchRunnable implements Runnable {
    public final int action;
    public final BaseNotificationMsgContent content;
    public final NotificationListAdapter owner;

    public DispatchRunnable(NotificationListAdapter adapter, int i, BaseNotificationMsgContent baseNotificationMsgContent) {
        this.owner = adapter;
        this.action = i;
        this.content = baseNotificationMsgContent;
    }

    @Override
    public void run() {
        if (this.action == 1) {
            NotificationListAdapter.handleJoinResult(this.owner, this.content, true);
        } else {
            NotificationListAdapter.showErrorToast(this.owner, this.action);
        }
    }
}
