/*
 * Reacts to CustomDialog buttons for a LiveRoomActivity: confirm does nothing, while cancel
 * dismisses the dialog and may then start a follow-up action on the activity.
 */
package app.ui5;

import android.app.Dialog;

import app.model2.LiveRoomActivity;

import app.dialog3.CustomDialog;

public class ConfirmDialogListener implements CustomDialog.DialogListener {
    public final boolean isNo;
    public final boolean isYes;
    public final LiveRoomActivity host;

    public ConfirmDialogListener(LiveRoomActivity outerActivity, boolean isYes, boolean isNo) {
        this.host = outerActivity;
        this.isYes = isYes;
        this.isNo = isNo;
    }

    @Override
    public void onConfirm(Dialog dialog) {
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
        // Only one flag set leads to an action: isYes alone starts a purchase and isNo alone
        // checks the balance; both set or neither set only dismisses.
        if (this.isYes && !this.isNo) {
            LiveRoomActivity.startPurchase(this.host);
        } else if (!this.isYes && this.isNo) {
            LiveRoomActivity.checkBalance(this.host);
        }
    }
}
