/*
 * Adapts a BaseDialog cancel event to a standard OnDismissListener by handing it a DialogInterface
 * wrapper whose cancel and dismiss forward to that BaseDialog.
 */
package app.dialog10;

import android.content.DialogInterface;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class DialogCancelDismissBridge implements BaseDialog.CancelListener {
    public final DialogInterface.OnDismissListener listener;

    public DialogCancelDismissBridge(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }

    @Override public void onCancel(final BaseDialog dialog) {
        // A null listener makes the cancel event do nothing.
        if (listener != null) {
            listener.onDismiss(new DialogInterface() {
                @Override public void cancel() {
                    dialog.cancel();
                }

                @Override public void dismiss() {
                    dialog.dismiss();
                }
            });
        }
    }
}
