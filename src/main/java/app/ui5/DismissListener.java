/*
 * Handles cancel on a CustomDialog by closing it, then closing the MessageDialog held in the
 * DialogTarget, then calling checkBalance on that target's activity. Confirm is ignored.
 */
package app.ui5;

import android.app.Dialog;

import app.model2.LiveRoomActivity;

import app.dialog3.CustomDialog;

public class DismissListener implements CustomDialog.DialogListener {

    public final DialogTarget pending;

    public DismissListener(DialogTarget dialogTarget) {
        this.pending = dialogTarget;
    }

    @Override
    public void onConfirm(Dialog dialog) {
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
        this.pending.source.dismiss();
        LiveRoomActivity.checkBalance(this.pending.host);
    }
}
