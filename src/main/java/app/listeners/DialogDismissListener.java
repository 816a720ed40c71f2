/*
 * When the dialog is dismissed, clears the activity's userInfo reference so it no longer points at
 * the closed dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import app.launch.AccountSettingsActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final AccountSettingsActivity activity;
    public DialogDismissListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.userInfo = null;
    }
}
