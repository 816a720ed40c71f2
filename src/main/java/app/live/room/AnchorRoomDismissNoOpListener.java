/*
 * Dismiss listener that does nothing. The fragment given to its constructor is not kept.
 */
package app.live.room;

import android.content.DialogInterface;

public class AnchorRoomDismissNoOpListener implements DialogInterface.OnDismissListener {
    public AnchorRoomDismissNoOpListener(AnchorRoomFragment anchorRoomFragment) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
