/*
 * Applies a posted request result on the adapter's handler. Code 1 calls handleJoinResult with
 * false, and any other code goes to showErrorToast. GroupApplyClickListener creates it from its
 * request callbacks.
 */
package app.contacts;

import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;

public class NotifyResultRunnable implements Runnable {
    public final NotificationListAdapter owner;
    public final int resultCode;
    public final BaseNotificationMsgContent notification;

    public NotifyResultRunnable(NotificationListAdapter notificationListAdapter, int i, BaseNotificationMsgContent baseNotificationMsgContent) {
        this.owner = notificationListAdapter;
        this.resultCode = i;
        this.notification = baseNotificationMsgContent;
    }

    @Override
    public void run() {
        if (this.resultCode == 1) {
            NotificationListAdapter.handleJoinResult(this.owner, this.notification, false);
        } else {
            NotificationListAdapter.showErrorToast(this.owner, this.resultCode);
        }
    }
}
