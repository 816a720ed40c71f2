/*
 * When its dialog is dismissed, this nulls the owning PrivacyDialog's confirmDialog field so the
 * field no longer holds the closed dialog.
 */
package app.dialog14;

import android.content.DialogInterface;

public class ClearOnDismissListener implements DialogInterface.OnDismissListener {
    public ClearOnDismissListener(PrivacyDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.confirmDialog = null;
    }

    public final PrivacyDialog owner;
}
