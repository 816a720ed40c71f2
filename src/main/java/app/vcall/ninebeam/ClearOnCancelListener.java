/*
 * Clears the host's seatMenuDialog field when a dialog is cancelled, so either way of closing it
 * leaves that field null.
 */
package app.vcall.ninebeam;

import android.content.DialogInterface;

public class ClearOnCancelListener implements DialogInterface.OnCancelListener {
    public final NineBeamVcallHost host;

    public ClearOnCancelListener(NineBeamVcallHost nineBeamVcallHost) {
        this.host = nineBeamVcallHost;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.host.seatMenuDialog = null;
    }
}
