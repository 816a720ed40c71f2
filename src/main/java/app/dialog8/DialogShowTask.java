/*
 * Deferred action on a dialog chosen by type: 0 runs showInternal, and any other value dismisses
 * it through performDismiss with reason code 2.
 */
package app.dialog8;

import androidx.annotation.NonNull;

import com.lorbenix.lmdialogcomponent.LMDialogImpl;

public final class DialogShowTask implements Runnable {

    public final int type;

    @NonNull
    public final LMDialogImpl dialog;

    public DialogShowTask(@NonNull LMDialogImpl dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        int i = type;
        if (i == 0) {
            dialog.showInternal();
        } else {
            dialog.performDismiss(2);
        }
    }
}
