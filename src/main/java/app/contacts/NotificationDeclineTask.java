package app.contacts;

import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;

/**
 * Runs on the adapter's handler after a request replies. Action 1 applies the join result with
 * false, and any other action shows the same error toast for that code that the accept task uses.
 */
public class NotificationDeclineTask implements Runnable {
    public final NotificationListAdapter handler;
    public final int action;
    public final BaseNotificationMsgContent content;

    public NotificationDeclineTask(NotificationListAdapter handler, int action, BaseNotificationMsgContent content) {
        this.handler = handler;
        this.action = action;
        this.content = content;
    }

    @Override
    public void run() {
        if (action == 1) {
            NotificationListAdapter.handleJoinResult(handler, content, false);
        } else {
            NotificationListAdapter.showErrorToast(handler, action);
        }
    }
}
