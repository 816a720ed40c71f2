/*
 * Dialog button handler that runs one of two confirm actions, chosen by the mode given at
 * construction. Mode 0 dismisses the dialog and, when a notification callback is present, unpacks
 * its handler and notification content to enqueue a group join request whose result goes to a
 * GroupNotificationCallback. Any other mode treats the target as the message sync screen: it
 * dismisses the dialog, clears that screen's timing, pending id and list, hides and cancels the
 * countdown, enqueues a recovery request and schedules a new sync.
 */
package app.contacts;

import android.content.DialogInterface;

import app.dialog.presenter.CallbackAdapter;
import app.recovery.RecoveryRequest;
import app.request2.GroupJoinRequest;
import messagesync.MessageSyncActivity;

import com.hl.common.http.HttpManager;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;

public final class ConfirmActionListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick: 0 is the notification join path and every other value is the
     * sync-reset path, so target must be of the matching type.
     */
    public final int mode;

    public final Object target;

    public ConfirmActionListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                NotificationListAdapter.NotificationCallback notificationCallback = (NotificationListAdapter.NotificationCallback) this.target;
                dialogInterface.dismiss();
                if (notificationCallback != null) {
                    CallbackAdapter callbackAdapter = (CallbackAdapter) notificationCallback;
                    GroupNotifyClickListener handler = (GroupNotifyClickListener) callbackAdapter.target;
                    BaseNotificationMsgContent content = (BaseNotificationMsgContent) callbackAdapter.payload;
                    String gid = content.gid;
                    String uid = content.uid;
                    GroupNotificationCallback resultCallback = new GroupNotificationCallback(handler, content);
                    // The uid from the notification is passed as both the second and the third
                    // argument.
                    GroupJoinRequest request = new GroupJoinRequest(gid, uid, uid, false, resultCallback);
                    HttpManager.getInstance().enqueue(request);
                }
                return;
            default:
                MessageSyncActivity messageSyncActivity = (MessageSyncActivity) this.target;
                dialogInterface.dismiss();
                messageSyncActivity.startTime9 = 0L;
                messageSyncActivity.expireTime = 0L;
                messageSyncActivity.pendingSyncId = null;
                messageSyncActivity.adapter.setData(null);
                messageSyncActivity.countdownText.setVisibility(8);
                messageSyncActivity.countdownTimer.cancel();
                HttpManager.getInstance().enqueue(new RecoveryRequest());
                messageSyncActivity.requestSync(1000L, false);
                return;

        }

    }
}
