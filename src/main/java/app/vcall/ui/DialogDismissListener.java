/*
 * Forwards the dialog's dismissal to the owning VCallUserDialog's listener, when one is set, as a
 * plain onDismiss call.
 */
package app.vcall.ui;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final VCallUserDialog owner;

    public DialogDismissListener(VCallUserDialog owner) {
        this.owner = owner;
    }

    public void onDismiss(DialogInterface dialog) {
        if (this.owner.listener != null) {
            this.owner.listener.onDismiss();
        }
    }
}
