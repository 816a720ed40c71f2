package app.live.room;

import app.recording.LivePusherBase;
import app.anim2.VCallSeatControl;

public class PlayerListener implements LivePusherBase.DelegateCallbacks {
    public final LiveRoomFragment4 owner;

    public PlayerListener(LiveRoomFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onMixSuccess() {

    }

    @Override
    public void onRemoteLeave(int code, String uid, String info, long startTime, long endTime, long duration) {

    }

    @Override
    public boolean onRemoteVideoBegin(String uid) {
        return false;
    }

    @Override
    public void onLinkRoomSuccess() {

    }

    @Override
    public void onRemoteMetric(String uid, String key, Double value) {

    }

    @Override
    public void onRemoteVideoEnd(String uid) {

    }

    @Override
    public void onRemoteAudioVolume(String uid, int volume, int level) {
        // The uid, volume and level are passed through so that user's seat can update its mute
        // state. Nothing happens before the seat control exists.
        VCallSeatControl seatControl = owner.seatControl;
        if (seatControl != null) {
            seatControl.updateMuteState(uid, volume, level);
        }
    }

    @Override
    public void onRemoteStreamUrl(String uid, String url) {

    }

    @Override
    public void onRoomDisconnect(int code, String message) {
        // The disconnect code and message reach the user only when a chat control listener is set.
        LiveRoomFragment2.ChatControlListener chatControlListener = owner.chatControlListener;
        if (chatControlListener != null) {
            chatControlListener.showMessage(code, message);
        }
    }

    @Override
    public void onRemoteAvCount(String uid, boolean enabled) {

    }
}
