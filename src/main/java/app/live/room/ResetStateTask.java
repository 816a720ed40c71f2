/*
 * Task that, while the activity is alive, sets the call control to mode 0 and marks isVideoOn
 * true.
 */
package app.live.room;

import app.vcall.ninebeam.VcallControl;

public class ResetStateTask implements Runnable {
    public final AnchorRoomFragment owner;

    public ResetStateTask(AnchorRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // When the activity is no longer alive, the call control is left untouched.
        if (!owner.isActivityAlive()) {
            return;
        }
        VcallControl vcallControl = owner.vcallControl;
        if (vcallControl != null) {
            vcallControl.setMode(0);
            owner.vcallControl.isVideoOn = true;
        }
    }
}
