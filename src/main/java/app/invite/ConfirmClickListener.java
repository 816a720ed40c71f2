package app.invite;

import android.content.DialogInterface;

import com.hl.common.http.HttpManager;

import app.handlers.GroupEventHandler;
import app.request2.UserStatusRequest;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final GroupDetailActivity.DialogHolder owner;

    public ConfirmClickListener(GroupDetailActivity.DialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.permissionHelper.dismiss();
        owner.owner.permissionHelper = null;
        owner.owner.showLoading();
        String uid = owner.owner.groupDetail.getOwner().userId;
        GroupEventHandler handler = new GroupEventHandler(owner.owner);
        UserStatusRequest userStatusRequest = new UserStatusRequest(uid, handler);
        HttpManager.b().c(userStatusRequest);
    }

}
