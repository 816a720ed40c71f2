/*
 * Handles a click by posting a ColorTipDialog.Marker2 event and dismissing the dialog. Then, if a
 * listener is set, it casts it to RoomTipListener and tells that listener's outer object the
 * dialog closed.
 */
package app.dialog14;

import android.view.View;

import events.EventHub;
import room.RoomTipListener;

public class CancelClickListener2 implements View.OnClickListener {
    public CancelClickListener2(ColorTipDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        EventHub.getInstance().post(new ColorTipDialog.Marker2());
        this.dialog.dismiss();
        if (this.dialog.listener != null) {
            ((RoomTipListener) this.dialog.listener).outer.onDialogClosed();
        }
    }
    public final ColorTipDialog dialog;
}
