/*
 * When the alert it watches is dismissed, this nulls WebPageDialog.loadingDialog so the next
 * cancel-button click can build and show a fresh alert.
 */
package app.dialog14;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public DialogDismissListener(WebPageDialog dialog) {
        this.owner = dialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.loadingDialog = null;
    }
    public final WebPageDialog owner;
}
