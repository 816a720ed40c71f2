package app.vcall.ninebeam;

import android.content.DialogInterface;

// On-dismiss callback attached to GroupApplyDialog; clears the dialog's reference to its window.
public class ApplyDialogDismissListener implements DialogInterface.OnDismissListener {
    public final GroupApplyDialog owner;
    public ApplyDialogDismissListener(GroupApplyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.vcallBridge != null) {
            NineBeamVcallPresenter.NineBeamHost vcallHost = ((VcallHolder) owner.vcallBridge).vcall.host;
        }
        owner.dialog = null;
    }
}
