/*
 * Runnable that shows the live-room retry dialog through the fragment's static showRetryDialog.
 * StateCallback posts it to the UI handler when a result is unusable.
 */
package app.live.callback;

import app.live.ui3.LiveRoomFragment;

public class ResetRunnable implements Runnable {
    public final LiveRoomFragment stateFragment;

    public ResetRunnable(LiveRoomFragment liveRoomFragment) {
        this.stateFragment = liveRoomFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        LiveRoomFragment.showRetryDialog(this.stateFragment);
    }
}
