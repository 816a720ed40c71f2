/*
 * Handles the confirm button of the activity's limit dialog by dismissing and clearing the dialog,
 * showing loading, and sending a UserStatusRequest for the group detail's user with a
 * GroupEventHandler bound to the activity. limitDialog must still be set when this runs.
 */
package app.invite;

import android.content.DialogInterface;

import com.hl.common.http.HttpManager;

import app.handlers.GroupEventHandler;
import app.request2.UserStatusRequest;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final GroupDetailActivity.DetailListener owner;

    public ConfirmClickListener(GroupDetailActivity.DetailListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.limitDialog.dismiss();
        // Cleared so the activity no longer holds a dismissed dialog.
        owner.activity.limitDialog = null;
        owner.activity.showLoading();
        String uid = owner.activity.groupDetail.getUserInfo().userId;
        GroupEventHandler handler = new GroupEventHandler(owner.activity);
        UserStatusRequest userStatusRequest = new UserStatusRequest(uid, handler);
        HttpManager.b().c(userStatusRequest);
    }

}
