/*
 * Handles the join button on a group notification. An authorized user goes to the invite page and
 * nothing else happens. Otherwise content values (1, 3) are recorded first. Then group type 2
 * sends a GroupJoinRequest and types 0 and 1 send an ImAuthRequest, both with the flag true.
 * Results post a DispatchRunnable to the adapter's handler and call onJoinResponse directly. For
 * type 2 only a success does this, and a failure shows a returned string as a toast.
 */
package app.contacts;

import android.view.View;

import com.hl.common.http.HttpManager;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;

import app.AppRuntime;
import app.invite2.InviteLauncher;
import app.legion.ErrorToaster;
import app.legion.EventReporter;
import app.listener2.Callback;
import app.net3.UserManager;
import app.request2.GroupJoinRequest;
import app.request2.ImAuthRequest;

public class GroupJoinClickListener implements View.OnClickListener {
    public final NotificationListAdapter owner;
    public final BaseNotificationMsgContent notification;

    public GroupJoinClickListener(NotificationListAdapter notificationListAdapter, BaseNotificationMsgContent baseNotificationMsgContent) {
        this.owner = notificationListAdapter;
        this.notification = baseNotificationMsgContent;
    }

    @Override
    public void onClick(View v) {
        if (UserManager.instance.isAuthorized()) {
            InviteLauncher.launchInvite(this.owner.activity, "");
            return;
        }
        // These values are recorded for every tap by a non-authorized user, including group types
        // that send no request.
        NotificationListAdapter.buildContentValues(this.owner, 1, 3);
        if (this.notification.getGtype() == 2) {
            HttpManager.getInstance().execute(new GroupJoinRequest(this.notification.gid, this.notification.uid, UserManager.instance.getUserId(), true, new Callback() {
                @Override
                public void onResult(int resultCode, Object result) {
                    if (resultCode == 1) {
                        GroupJoinClickListener.this.owner.handler.post(new DispatchRunnable(GroupJoinClickListener.this.owner, resultCode, GroupJoinClickListener.this.notification));
                        // onJoinResponse runs inside the callback itself rather than through the
                        // handler, after the DispatchRunnable has been queued.
                        NotificationListAdapter.onJoinResponse(GroupJoinClickListener.this.owner, resultCode, result, GroupJoinClickListener.this.notification);
                        // This repeats the outer type check, so every successful type 2 request
                        // reports the event.
                        if (GroupJoinClickListener.this.notification.getGtype() == 2) {
                            EventReporter.reportEvent(GroupJoinClickListener.this.notification.gid, "", 4, "");
                            return;
                        }
                        return;
                    }
                    // On failure a String result is shown as a toast through the handler; any
                    // other result type shows nothing.
                    GroupJoinClickListener.this.owner.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (result instanceof String) {
                                ErrorToaster.showMessage(AppRuntime.application, (String) result);
                            }
                        }
                    });
                }
            }));
        } else if (this.notification.getGtype() == 0 || this.notification.getGtype() == 1) {
            HttpManager.getInstance().execute(new ImAuthRequest(this.notification.gid, this.notification.uid, UserManager.instance.getUserId(), true, new Callback() {
                @Override
                public void onResult(int resultCode, Object result) {
                    // Unlike type 2, this path posts and calls onJoinResponse for every result
                    // code and leaves success and failure handling to them.
                    GroupJoinClickListener.this.owner.handler.post(new DispatchRunnable(GroupJoinClickListener.this.owner, resultCode, GroupJoinClickListener.this.notification));
                    NotificationListAdapter.onJoinResponse(GroupJoinClickListener.this.owner, resultCode, result, GroupJoinClickListener.this.notification);
                }
            }));
        }
    }
}
