/*
 * Handles a tap on a notification's accept button. It logs the click, sends one of two requests
 * for the notification's gid and uid, and posts the reply's handling to the adapter's handler. For
 * gtype 2, a GroupJoinRequest is sent: success posts a NotificationAcceptTask, failure toasts a
 * String payload, and every reply reports an event. Other gtypes send an ImAuthRequest, whose
 * replies always post a NotificationAcceptTask that chooses between result handling and an error
 * toast.
 */
package app.contacts;

import android.view.View;

import app.AppRuntime;
import app.legion.ErrorToaster;
import app.legion.EventReporter;
import app.listener2.Callback;
import app.request2.GroupJoinRequest;
import app.request2.ImAuthRequest;

import com.hl.common.http.HttpManager;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;

public class NotificationJoinClickListener implements View.OnClickListener {
    public final NotificationListAdapter handler;
    public final BaseNotificationMsgContent content;

    public NotificationJoinClickListener(NotificationListAdapter handler, BaseNotificationMsgContent content) {
        this.handler = handler;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        // Logged for both branches before any request is sent.
        NotificationListAdapter.buildContentValues(handler, 1, 2);
        if (content.getGtype() == 2) {
        BaseNotificationMsgContent msg= content;
        String gid = msg.gid;
        String uid = msg.uid;
        Callback callback = new Callback() {
            public void onResult(final int action, final Object result) {
                // Both outcomes are posted to handler.handler instead of touching UI inside the
                // callback.
                if (action == 1) {
                    handler.handler.post(new NotificationAcceptTask(handler, action, content));
                } else {
                    Runnable taskTodecline = new Runnable() {
                        public void run() {
                            if (result instanceof String) {
                                ErrorToaster.showMessage(AppRuntime.application, (String) result);
                            }
                        }
                    };
                    handler.handler.post(taskTodecline);
                }

                BaseNotificationMsgContent cc2 = content;
                // Reported for every gtype 2 reply, success or failure.
                EventReporter.reportEvent(cc2.gid, "", 6, cc2.uid);
            }
        };
        GroupJoinRequest request = new GroupJoinRequest(gid, uid, uid, true, callback);
        HttpManager.getInstance().send(request);
            // Returning here means the ImAuthRequest path below runs only for gtypes other than 2.
            return;
        }
        BaseNotificationMsgContent msg= content;
        String gid = msg.gid;
        String uid = msg.uid;
        Callback callback = new Callback()  {
            public void onResult( int action,  Object what) {
                handler.handler.post(new NotificationAcceptTask(handler, action, content));
            }
        };
        ImAuthRequest request2 = new ImAuthRequest(gid, "", uid, true, callback);
        HttpManager.getInstance().send(request2);
    }
}
