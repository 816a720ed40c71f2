/*
 * Nulls the host's endUserDialog field when the dialog is dismissed, so the host does not keep a
 * closed end-user dialog.
 */
package app.vcall.ninebeam;

import android.content.DialogInterface;

public class ClearOnDismissListener implements DialogInterface.OnDismissListener {
    public final NineBeamVcallHost host;

    public ClearOnDismissListener(NineBeamVcallHost nineBeamVcallHost) {
        this.host = nineBeamVcallHost;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.host.endUserDialog = null;
    }
}
