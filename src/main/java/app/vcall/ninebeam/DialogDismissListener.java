/*
 * Action listener for a presenter dialog. The negative action dismisses the presenter's current
 * dialog and clears the reference; the positive action does nothing.
 */
package app.vcall.ninebeam;

import android.app.Dialog;

import app.dialog10.DialogHelper;

public class DialogDismissListener implements DialogHelper.ActionListener {
    public final NineBeamVcallPresenter owner;

    public DialogDismissListener(NineBeamVcallPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onNegative() {
        Dialog dialog = this.owner.dialog;
        if(dialog != null) {
            dialog.dismiss();
            // Clearing the field makes a second onNegative a no-op and lets other code read null
            // as "no dialog open".
            this.owner.dialog = null;
        }
    }

    @Override
    public void onPositive() {
    }
}
