/*
 * Runs on the controller's handler after a PKResponseListener gets a result, and acts only on code
 * 1. It reports a PK event of type 3, sets the controller's status to 0 and resets its state. If a
 * room listener is attached, it then tells that listener's host that the team PK has closed.
 */
package game.pk.request;

import app.live.room.LiveRoom;
import app.stats3.ReportUtils;

public class PKStateUpdateTask implements Runnable {
    public final PKResponseListener owner;
    public final int resultCode;

    public PKStateUpdateTask(PKResponseListener owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        int resultCode = this.resultCode;
        if (resultCode == 1) {
            PKResponseListener listener = this.owner;
            String key = listener.key;
            boolean mode = false;
            PKResponseListener listener2 = this.owner;
            boolean value = mode;
            // The event's final flag shows whether an invite was still pending when the task ran.
            if (listener2.controller.pendingInvite != null) {
                value = true;
            }

            ReportUtils.reportPkEvent(3, key, "", 0, 0, 0, "", "", "", "", "", "", value);
            this.owner.controller.updateStatus(0);
            this.owner.controller.resetState();
            FollowController.RoomListener roomListener = this.owner.controller.roomListener;
            // The listener is cast to LiveRoom.TeamPkRoomListener, so any other implementation
            // fails with ClassCastException.
            if (roomListener != null) {
                ((LiveRoom.TeamPkRoomListener) roomListener).host.onTeamPkClosed();
            }

        }
    }
}
