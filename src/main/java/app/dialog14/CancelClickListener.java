/*
 * Click listener that dismisses the RoomInfoDialog it was built with, whichever view it is
 * attached to.
 */
package app.dialog14;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final RoomInfoDialog dialog;

    public CancelClickListener(RoomInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
