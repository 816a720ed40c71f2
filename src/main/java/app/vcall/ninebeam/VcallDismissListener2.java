package app.vcall.ninebeam;

import android.content.DialogInterface;

// Clears the host's seat menu dialog reference when that dialog is dismissed.
public class VcallDismissListener2 implements DialogInterface.OnDismissListener {
    public final NineBeamVcallHost owner;
    public VcallDismissListener2(NineBeamVcallHost owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.seatMenuDialog = null;
    }
}
