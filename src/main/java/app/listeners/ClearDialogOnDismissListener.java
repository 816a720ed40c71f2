/*
 * Dismiss listener that nulls the host NotificationActivity's securityHelper.
 * ShowConfirmDialogOnClickListener only builds its dialog while that field is null, so this lets
 * the dialog open again.
 */
package app.listeners;

import android.content.DialogInterface;

import app.launch.NotificationActivity;

public class ClearDialogOnDismissListener implements DialogInterface.OnDismissListener {
    public final NotificationActivity host;

    public ClearDialogOnDismissListener(NotificationActivity target) {
        this.host = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.host.securityHelper = null;
    }
}
