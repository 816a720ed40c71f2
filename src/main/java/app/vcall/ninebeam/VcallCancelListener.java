package app.vcall.ninebeam;

import android.content.DialogInterface;

// Clears the host's seat menu dialog reference when that dialog is cancelled.
public class VcallCancelListener implements DialogInterface.OnCancelListener {
    public final NineBeamVcallHost owner;
    public VcallCancelListener(NineBeamVcallHost owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.seatMenuDialog = null;
    }
}
