/*
 * Clears the host's seatMenuDialog reference once the dialog is dismissed, so the host no longer
 * holds a closed dialog.
 */
package app.vcall.ninebeam;

import android.content.DialogInterface;

public class ClearDialogOnDismissListener implements DialogInterface.OnDismissListener {
    public final NineBeamVcallHost host;

    public ClearDialogOnDismissListener(NineBeamVcallHost nineBeamVcallHost) {
        this.host = nineBeamVcallHost;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.host.seatMenuDialog = null;
    }
}
