/*
 * Click handler that closes the host's transient UI: it hides any hint shown by the hint manager,
 * then dismisses the seat-menu dialog.
 */
package app.vcall.ninebeam;

import android.view.View;

import com.valnelor.video.chat.vcall.host.HostVCallHintManage;

import app.ui.dialog.SafeDialog;

public class DismissClickListener implements View.OnClickListener {
    public final NineBeamVcallHost host;

    public DismissClickListener(NineBeamVcallHost nineBeamVcallHost) {
        this.host = nineBeamVcallHost;
    }

    @Override
    public void onClick(View view) {
        HostVCallHintManage.HintManager hintManager = this.host.hintManager;
        if (hintManager != null) {
            hintManager.hide();
        }
        // Each host field is read into a local and null-checked, because either the hint manager
        // or the dialog may be unset.
        SafeDialog safeDialog = this.host.seatMenuDialog;
        if (safeDialog != null) {
            safeDialog.dismiss();
        }
    }
}
