/*
 * Handles the result of a notification request by moving the follow-up work onto a Handler reached
 * through the owner chain. Response code 1 posts a NotificationDeclineTask for the notification
 * content. Any other code posts a task that shows the value as an error toast when it is a String.
 */
package app.contacts;

import app.AppRuntime;
import app.legion.ErrorToaster;
import app.listener2.Callback;

import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;

public class GroupNotificationCallback implements Callback {
    public final GroupNotifyClickListener owner;
    public final BaseNotificationMsgContent content;

    public GroupNotificationCallback(final GroupNotifyClickListener owner, final BaseNotificationMsgContent content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onResult(final int responseCode, final Object value) {
        // Both paths post instead of running directly, so the follow-up runs on the handler's
        // thread whichever thread delivers the result.
        if (responseCode == 1) {
            this.owner.owner.handler.post(new NotificationDeclineTask(this.owner.owner, responseCode, this.content));
        } else {
            this.owner.owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (value instanceof String) {
                        ErrorToaster.showMessage(AppRuntime.application, (String)value);
                    }
                }
            });
        }
    }
}
