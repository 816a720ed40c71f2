/*
 * Confirm tap in ColorTipDialog: it tells the room behind the tip listener that the dialog closed,
 * then dismisses. The listener must be a RoomTipListener.
 */
package app.dialog14;

import android.view.View;

import room.RoomTipListener;

public class ConfirmClickListener implements View.OnClickListener {
    public final ColorTipDialog dialog;

    public ConfirmClickListener(ColorTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            ((RoomTipListener) dialog.listener).outer.onDialogClosed();
        }
        dialog.dismiss();
    }
}
