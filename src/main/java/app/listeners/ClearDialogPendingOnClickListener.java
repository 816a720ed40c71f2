/*
 * Positive-button handler for the dialog built by ShowConfirmDialogOnClickListener. It nulls the
 * host's securityHelper so the next click can open a fresh dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import app.launch.NotificationActivity;

public class ClearDialogPendingOnClickListener implements DialogInterface.OnClickListener {
    public final NotificationActivity host;

    public ClearDialogPendingOnClickListener(NotificationActivity target) {
        this.host = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.host.securityHelper = null;
    }
}
