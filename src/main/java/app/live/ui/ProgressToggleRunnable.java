/*
 * Runnable that shows or hides the host's content view together with the media controller's
 * rotation, based on a flag fixed at construction.
 */
package app.live.ui;

import android.view.View;

import live.room.LiveRoomActivity;

public class ProgressToggleRunnable implements Runnable {
	public final LiveRoomActivity host;
	public final boolean show;
    public ProgressToggleRunnable(LiveRoomActivity rz, boolean visible) {
        host = rz;
        show = visible;
    }

    @Override
    public void run() {
        if (show) {
        	// The view becomes visible before rotation starts, and when hiding, rotation stops
        	// before the view is set gone.
        	host.contentView.setVisibility(View.VISIBLE);
        	host.mediaController.startRotation();
        } else {
        	host.mediaController.stopRotation();
        	host.contentView.setVisibility(View.GONE);
        }
    }
}
