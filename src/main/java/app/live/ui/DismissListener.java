/*
 * Dialog dismiss handler that passes the stored panel callback to the host live-room activity's
 * reportAndReset each time the dialog closes.
 */
package app.live.ui;

import android.content.DialogInterface;

import live.room.LiveRoomActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final LiveRoomActivity host;
    public final LiveRoomActivity.PanelCallback listener;

    @Override
    public final void onDismiss(DialogInterface dialog) {

        // Both fields are final, so every dismissal reports with the same host and callback pair
        // given at construction.
        LiveRoomActivity host = this.host;
        LiveRoomActivity.PanelCallback listener = this.listener;
        host.reportAndReset(listener);
    }

    public DismissListener(LiveRoomActivity host, LiveRoomActivity.PanelCallback listener) {
        this.host = host;
        this.listener = listener;
    }
}
