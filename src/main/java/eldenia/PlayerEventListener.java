/*
 * Gives default bodies for the player's delegate callbacks, so a subclass overrides only the
 * events it needs, as GroupAudioPanel does for remote audio volume. Every callback does nothing
 * except two: onRoomDisconnect logs its error code and message to the file log, and
 * onRemoteVideoBegin returns false.
 */
package eldenia;

import keys.KeyJoiner;
import app.logging.FileLogger;
import app.recording.LivePusherBase;

public class PlayerEventListener implements LivePusherBase.DelegateCallbacks {
    @Override
    public void onLinkRoomSuccess() {

    }

    @Override
    public void onRemoteLeave(int i, String uid, String msg, long l, long l1, long l2) {

    }

    public void onRemoteMuteChanged(String uid, boolean b) {

    }

    @Override
    public void onRemoteAvCount(String uid, boolean isVideoFrame) {

    }

    @Override
    public void onRemoteAudioVolume(String uid, int volume, int totalVolume) {

    }

    @Override
    public void onRemoteMetric(String uid, String i, Double audioLossRation) {

    }

    @Override
    public void onRoomDisconnect(int errorCode, String msg) {
        FileLogger.logMessage(KeyJoiner.a("", ""),
                KeyJoiner.a("", "") + errorCode + KeyJoiner.a("", "") + msg);
    }

    @Override
    public boolean onRemoteVideoBegin(String uid) {
        return false;
    }

    @Override
    public void onRemoteStreamUrl(String uid, String url) {

    }

    @Override
    public void onRemoteVideoEnd(String uid) {
    }

    @Override
    public void onMixSuccess() {

    }

}
