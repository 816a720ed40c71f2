/*
 * When the dialog is dismissed, drops every Runnable and message still queued on the
 * ConfirmDialog's handler, then nulls its dialog reference.
 */
package dialog2;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {
    public final ConfirmDialog controller;

    public DismissListener(ConfirmDialog controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ConfirmDialog confirmDialog = this.controller;
        android.os.Handler handler2 = confirmDialog.handler;
        if (handler2 != null)
            handler2.removeCallbacksAndMessages(null);
        confirmDialog.dialog = null;
    }
}
