/*
 * Positive-button handler for PrivacyDialog's disagree alert; it only sets confirmDialog to null,
 * so the next disagree tap builds a fresh alert.
 */
package app.dialog14;

import android.content.DialogInterface;

public class ClearConfirmDialogListener implements DialogInterface.OnClickListener {
    public final PrivacyDialog dialog;

    public ClearConfirmDialogListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.confirmDialog = null;
    }
}
