/*
 * Static entry points for real-time room events, each taking the callback plus the event's
 * details: user and stream ids, a leave reason, an error code, a microphone flag, or a room
 * command and message; none reads its arguments or calls into the callback.
 */
package rtc;

import com.lanvitor.rtc.callback.LVRTCCallback;

/**
 * Callback stubs; every method is a no-op.
 */
public final class RtcCallbackHelper {

    public static void onUserJoined(LVRTCCallback cb, String userId, boolean hasVideo) {
    }

    public static void onUserLeft(LVRTCCallback cb, String userId, String reason) {
    }

    public static void onStreamAdded(LVRTCCallback cb, String streamId, String userId) {
    }

    public static void onStreamRemoved(LVRTCCallback cb, String streamId, String userId) {
    }

    public static void onError(LVRTCCallback cb, int error) {
    }

    public static void onConnected(LVRTCCallback cb) {
    }

    public static void micphoneEnabled(LVRTCCallback cb, String userId, boolean enabled) {
    }

    public static void receiveRoomMessage(LVRTCCallback cb, String cmd, String message) {
    }

    public static void receivedFirstAudioFrame(LVRTCCallback cb, String streamId, String userId) {
    }

    public static void receivedFirstVideoFrame(LVRTCCallback cb, String streamId, String userId) {
    }
}
