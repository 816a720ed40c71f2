/*
 * Handles a tap on a group notification's button and records content values (2, 2) on every tap.
 * Group type 2 first asks for confirmation in a dialog. Every other type sends an ImAuthRequest at
 * once and posts a NotificationDeclineTask with the result to the adapter's handler.
 */
package app.contacts;

import android.view.View;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.security.util.AlertDialog;

import app.dialog.presenter.CallbackAdapter;
import app.handlers.DialogDismissListener;
import app.listener2.Callback;
import app.request2.ImAuthRequest;
import util.strings.StringDecoder;

public class GroupNotifyClickListener implements View.OnClickListener {
    public final NotificationListAdapter owner;
    public final BaseNotificationMsgContent notification;

    public GroupNotifyClickListener(NotificationListAdapter notificationListAdapter, BaseNotificationMsgContent baseNotificationMsgContent) {
        this.owner = notificationListAdapter;
        this.notification = baseNotificationMsgContent;
    }

    @Override
    public void onClick(View v) {
        NotificationListAdapter.buildContentValues(this.owner, 2, 2);
        if (this.notification.getGtype() == 2) {
            // The positive button runs ConfirmActionListener with a CallbackAdapter that holds
            // this listener, the notification and 3. The negative button only dismisses, through
            // DialogDismissListener.FIRST.
            CallbackAdapter confirmAction = new CallbackAdapter(this, this.notification, 3);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity, StringDecoder.a("", ""));
            builder.setMessage(R.string.ddiicc);
            builder.setPositiveButton(R.string.ddiibb, new ConfirmActionListener(confirmAction, 0));
            builder.setNegativeButton(R.string.ddiiaa, DialogDismissListener.FIRST);
            builder.cancelable = false;
            builder.build().showDialog();
        } else {
            // The argument order differs from the apply and join listeners: an empty string goes
            // second and the notification's uid third, and no current user id is passed.
            HttpManager.getInstance().execute(new ImAuthRequest(this.notification.gid, "", this.notification.uid, false, new Callback() {
                @Override
                public void onResult(int resultCode, Object result) {
                    GroupNotifyClickListener.this.owner.handler.post(new NotificationDeclineTask(GroupNotifyClickListener.this.owner, resultCode, GroupNotifyClickListener.this.notification));
                }
            }));
        }
    }
}
