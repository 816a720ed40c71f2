/*
 * Drops the activity's loadingDialog reference when that dialog is dismissed. The field then stays
 * null until a new dialog is assigned.
 */
package app.login.handlers;

import android.content.DialogInterface;

import app.login.PhoneLoginActivity;

public class ClearDialogOnDismiss implements DialogInterface.OnDismissListener {
    public final PhoneLoginActivity target;

    public ClearDialogOnDismiss(PhoneLoginActivity target) {
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        target.loadingDialog = null;
    }
}
