/*
 * Routes a BaseDialog show event into a standard OnDismissListener's onDismiss, passing a
 * DialogInterface wrapper whose cancel and dismiss act on the shown BaseDialog.
 */
package app.dialog10;

import android.content.DialogInterface;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class DialogShowDismissBridge implements BaseDialog.ShowListener {
    public final DialogInterface.OnDismissListener listener;

    public DialogShowDismissBridge(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }

    @Override public void onShow(final BaseDialog dialog) {
        // With no listener, showing the dialog triggers nothing here.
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
