/*
 * Handles a tap on a group notification's button. An authorized user is sent to the invite page
 * and nothing else happens. Otherwise group type 2 sends a GroupJoinRequest, and types 0 and 1
 * send an ImAuthRequest; both requests carry the flag false and the current user id, and any other
 * type does nothing. Each result is posted to the adapter's handler as a NotifyResultRunnable.
 */
package app.contacts;

import android.view.View;

import com.hl.common.http.HttpManager;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;

import app.invite2.InviteLauncher;
import app.listener2.Callback;
import app.net3.UserManager;
import app.request2.GroupJoinRequest;
import app.request2.ImAuthRequest;

public class GroupApplyClickListener implements View.OnClickListener {
    public final NotificationListAdapter owner;
    public final BaseNotificationMsgContent notification;

    public GroupApplyClickListener(NotificationListAdapter notificationListAdapter, BaseNotificationMsgContent baseNotificationMsgContent) {
        this.owner = notificationListAdapter;
        this.notification = baseNotificationMsgContent;
    }

    @Override
    public void onClick(View v) {
        if (UserManager.instance.isAuthorized()) {
            InviteLauncher.launchInvite(this.owner.activity, "");
        } else if (this.notification.getGtype() == 2) {
            // The result is not handled inline; it is posted to the adapter's handler, where
            // NotifyResultRunnable handles success or shows an error toast.
            HttpManager.getInstance().execute(new GroupJoinRequest(this.notification.gid, this.notification.uid, UserManager.instance.getUserId(), false, new Callback() {
                @Override
                public void onResult(int resultCode, Object result) {
                    GroupApplyClickListener.this.owner.handler.post(new NotifyResultRunnable(GroupApplyClickListener.this.owner, resultCode, GroupApplyClickListener.this.notification));
                }
            }));
        } else if (this.notification.getGtype() == 0 || this.notification.getGtype() == 1) {
            // Only the type 0 and 1 path records these content values, and it does so before the
            // request is sent.
            NotificationListAdapter.buildContentValues(this.owner, 2, 3);
            HttpManager.getInstance().execute(new ImAuthRequest(this.notification.gid, this.notification.uid, UserManager.instance.getUserId(), false, new Callback() {
                @Override
                public void onResult(int resultCode, Object result) {
                    GroupApplyClickListener.this.owner.handler.post(new NotifyResultRunnable(GroupApplyClickListener.this.owner, resultCode, GroupApplyClickListener.this.notification));
                }
            }));
        }
    }
}
