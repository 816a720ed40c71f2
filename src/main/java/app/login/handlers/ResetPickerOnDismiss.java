/*
 * Drops the activity's loadingDialog reference once the dialog is dismissed, leaving the field
 * null until a new one is assigned.
 */
package app.login.handlers;

import android.content.DialogInterface;

import app.login.SnsBindActivity;

public class ResetPickerOnDismiss implements DialogInterface.OnDismissListener {
    public final SnsBindActivity target;

    public ResetPickerOnDismiss(SnsBindActivity target) {
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        target.loadingDialog = null;
    }
}
