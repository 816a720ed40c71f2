/*
 * Cancel listener for an UpliveJoinDialog that keeps a reference to the dialog and only checks
 * whether its listener is set when the dialog is cancelled.
 */
package app.boost;

import android.content.DialogInterface;

public class CancelHandler implements DialogInterface.OnCancelListener {

    public final UpliveJoinDialog dialog;

    public CancelHandler(UpliveJoinDialog d) {
        this.dialog = d;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        final UpliveJoinDialog dd = dialog;
        if (dd.listener != null) {
            // no action is taken on cancel
        }
    }
}
