/*
 * Implements PlaybackController on top of a room level fragment. Session id and token come
 * straight from the host, and the ready and playing checks read the presenter's visibility and the
 * seat lock. Each action (kick dialog, opening the current url, reporting a user, stopping the
 * chat) ends by dismissing emotionDialog2 when it is set.
 */
package app.live.room;

import app.selvitec.model.BoostRoomInfo;
import app.selvitec.model.BoostUser;

import provider.PlaybackController;

public class LMDialogCallback implements PlaybackController {
    public final RoomLevelFragment host;

    public LMDialogCallback(RoomLevelFragment host) {
        this.host = host;
    }

    @Override
    public String getSessionId() {
        return host.sessionId;
    }

    @Override
    public String getToken() {
        return host.token;
    }

    @Override
    public void setListener(BoostRoomInfo info) {
        // The kick dialog is opened before emotionDialog2 is dismissed.
        this.host.showKickDialog(info);
        if (host.emotionDialog2 != null) {
            host.emotionDialog2.dismiss();
        }
    }

    @Override
    public void pause() {
        host.openCurrentUrl();
        if (host.emotionDialog2 != null) {
            host.emotionDialog2.dismiss();
        }
    }

    @Override
    public boolean isPlaying() {
        // Here "playing" reports the host's seat lock state.
        return this.host.isSeatLocked();
    }

    @Override
    public boolean isReady() {
        // With no presenter, the controller counts as not ready.
        if (this.host.roomLevelPresenter != null) {
            return this.host.roomLevelPresenter.getVisible();
        }
        return false;
    }

    @Override
    public void setSource(BoostUser user) {
        // A missing presenter only skips the report; the dialog is still dismissed.
        if (this.host.roomLevelPresenter != null) {
            this.host.roomLevelPresenter.reportEvent(user);
        }
        if (this.host.emotionDialog2 != null) {
            this.host.emotionDialog2.dismiss();
        }
    }

    @Override
    public void release() {
        host.stopChat();
        if (host.emotionDialog2 != null) {
            host.emotionDialog2.dismiss();
        }
    }
}
