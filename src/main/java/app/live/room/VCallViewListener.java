/*
 * Handles host call menu callbacks for a game room fragment. Dismissing clears the stored menu
 * dialog. Blocking refreshes the call presenter and sends a report while in a call. Removing a
 * user removes the guest through the room activity's call controller. The mute and report
 * callbacks do nothing.
 */
package app.live.room;

import com.valnelor.video.chat.vcall.host.HostVCallMenuDialog;
import com.valnelor.video.chat.vcall.host.VCallUser;

import live.room.GameItem;
import app.config6.ReportSender;

public class VCallViewListener implements HostVCallMenuDialog.HostVCallMenuCallback {
    public final GameRoomFragment owner;

    public VCallViewListener(GameRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void dismiss() {
        owner.menuDialog = null;
    }

    @Override
    public void setBlocked(boolean blocked) {
        GameRoomFragment room = this.owner;
        // Outside a call, setBlocked does nothing. The blocked value itself is never read.
        if (room.inVCall) {
            if (room.getVCallPresenter() != null) {
                room.getVCallPresenter().refresh(true, true);
            }
            boolean notViewer = !room.isViewer;
            GameItem gameItem = room.gameItem;
            // Report code 16 carries the inverted viewer flag, the game key and type, and
            // audioOnly. The game item is read without a null check.
            ReportSender.send(notViewer, gameItem.gameKey, 16, gameItem.gameType, room.audioOnly);
        }
    }

    @Override
    public void setUserMuted(String userId, boolean isMuted) {

    }

    @Override
    public void onRemoveUser(VCallUser user) {
        owner.roomActivity.vcallController.removeGuest();
    }

    @Override
    public void onReport() {

    }
}
