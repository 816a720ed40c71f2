/*
 * Click handler that dismisses the host's seat menu dialog when one exists; with no dialog the
 * click does nothing.
 */
package app.vcall.ninebeam;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final NineBeamVcallHost owner;

    public CloseClickListener(NineBeamVcallHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if(this.owner.seatMenuDialog != null) {
            this.owner.seatMenuDialog.dismiss();
        }
    }
}
