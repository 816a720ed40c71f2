/*
 * Stores a verification result in the anchor fragment's enabled flag and refreshes countdown
 * visibility with 1040. It does so only when the result differs from the stored flag, so a
 * repeated result does nothing.
 */
package app.live.room;

import app.chat2.LiveVerifyController;

public class LiveRoom3StateListener implements LiveVerifyController.ResultListener {
    public final AnchorRoomFragment owner;

    public LiveRoom3StateListener(AnchorRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean result) {
        // The anchor fragment is handled through its LiveRoomFragment3 type to reach these fields.
        LiveRoomFragment3 liveRoomFragment3 = owner;
        if (result == liveRoomFragment3.enabled) {
            return;
        }
        liveRoomFragment3.enabled = result;
        liveRoomFragment3.countdownController.refreshVisibility(1040);
    }
}
