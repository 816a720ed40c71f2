package app.invite;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public final GroupDetailActivity.DialogHolder owner;

    public DismissClickListener(GroupDetailActivity.DialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.permissionHelper.dismiss();
        owner.owner.permissionHelper = null;
    }

}
