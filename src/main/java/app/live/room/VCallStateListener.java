/*
 * Session listener for one call in a game room. It is built with the room, peer, call and session
 * identifiers that are passed back to the fragment's onCallResult. An error exits the room,
 * reports failure and returns the call state to IDLE. Readiness reports success, sets the top
 * offset and shows the call views. Connection and stream events send reports keyed by the current
 * game item, statistics are saved through EventReporter, and stops are forwarded.
 */
package app.live.room;

import com.hl.vcall.VCall;

import app.config6.LiveSession;
import app.config6.ReportSender;
import app.config6.SessionListener;
import app.report4.EventReporter;
import layout.ScaledLayout;

public class VCallStateListener implements SessionListener {
    public final GameRoomFragment owner;
    /**
     * These identifiers are fixed at construction and are passed on unchanged for both success and
     * failure.
     */
    public final String roomId;
    public final String peerId;
    public final String callId;
    public final String sessionKey;

    public VCallStateListener(GameRoomFragment owner, String roomId,
                              String peerId, String callId, String sessionKey) {
        this.owner = owner;
        this.roomId = roomId;
        this.peerId = peerId;
        this.callId = callId;
        this.sessionKey = sessionKey;
    }

    @Override
    public void onErrorCode(int code, String message) {
        // The room is exited only when the activity exists, is not destroyed and the fragment is
        // added. The failure result and the IDLE state are set in every case.
        if (owner.roomActivity != null && !owner.roomActivity.isDestroyed()) {
            if (owner.isAdded()) {
                owner.roomActivity.liveFragment.exitRoom(true, LiveSession.errorOther);
            }
        }
        this.owner.onCallResult(false, roomId, peerId, callId, sessionKey);
        this.owner.setCallState(GameRoomFragment.VCallState.IDLE);
    }

    @Override
    public void onHeartbeat(String streamId, String userId, Double level) {

    }

    @Override
    public void onStats(int code, String type, String text, long total, long loss, long jitter) {
        // Statistics are dropped when no game item is set.
        if (owner.gameItem == null) {
            return;
        }

        // The arguments are reordered: total, loss and jitter (narrowed to int) come first, then
        // type and text, then the game status, and the code last.
        EventReporter.saveProgress((int) total, (int) loss,
                (int) jitter, type, text, owner.gameItem.status, code);
    }

    @Override
    public void onStopped(VCall.StopReason stopReason) {
        owner.stopVcall(stopReason);
    }

    @Override
    public void onStreamUpdate(String streamId, int volume, int index) {

    }

    @Override
    public void onReady() {
        owner.onCallResult(true, roomId, peerId, callId, sessionKey);

        LiveRoomFragment3 presenter = (LiveRoomFragment3) this.owner;
        // The top offset comes from the layout's safe width. The owner must be a LiveRoomFragment3
        // for this cast.
        presenter.setTopOffset(ScaledLayout.getSafeWidth());

        owner.showCallViews();
        if (owner.recommendPresenter != null) {
            owner.recommendPresenter.setRecommendVisible(true);
        }

        // onCallEnd runs only when a call control exists and it has a video seat.
        if (owner.vcallControl != null && owner.vcallControl.getVideoSeat() != null) {
            owner.vcallControl.onCallEnd();
        }
    }

    @Override
    public void onConnected() {
        if (owner.gameItem != null) {
            // Sends report code 3 with a last argument of false on connect. onStreamAdded sends
            // the same code with the negation of audioOnly instead.
            ReportSender.send(!owner.isViewer, owner.gameItem.gameKey, 3, owner.gameItem.gameType, false);
        }

        if (owner.callContainer != null) {
            owner.callContainer.setClickable(true);
        }
        // The countdown starts after the call container is made clickable.
        owner.countdownController.start();
    }

    @Override
    public void onStreamAdded(String streamId) {
        if (owner.gameItem != null) {
            ReportSender.send(!owner.isViewer, owner.gameItem.gameKey, 3, owner.gameItem.gameType,
                    !owner.audioOnly);
        }
    }
}
