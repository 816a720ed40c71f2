/*
 * Show callback that showDialog attaches; when a bridge is set, it reads the presenter's host by
 * casting the bridge to VcallHolder.
 */
package app.vcall.ninebeam;

import android.content.DialogInterface;

// On-show callback attached to GroupApplyDialog.
public class ApplyDialogShowListener implements DialogInterface.OnShowListener {
    public final GroupApplyDialog owner;
    public ApplyDialogShowListener(GroupApplyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (owner.vcallBridge != null) {
            NineBeamVcallPresenter.NineBeamHost vcallHost = ((VcallHolder) owner.vcallBridge).vcall.host;
        }
    }
}
