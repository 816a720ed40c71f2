/*
 * A Runnable that stores one LVRTCCallback and one int code and, when run, passes both to a static
 * LVRTCEngine notifier picked by mode.
 */
package com.lanvitor.rtc;

import com.lanvitor.rtc.callback.LVRTCCallback;

public final class RtcCallbackTask implements Runnable {
    public final int mode;
    public final LVRTCCallback callback;
    public final int code;

    public RtcCallbackTask(LVRTCCallback lvrtcCallback, int code, int mode) {
        this.mode = mode;
        this.callback = lvrtcCallback;
        this.code = code;
    }

    @Override
    public final void run() {
        // Mode 0 reports a publish-state update; any other value, not only 1, reports a room
        // disconnect.
        switch (this.mode) {
            case 0:
                LVRTCEngine.notifyPublishStateUpdate(this.callback, this.code);
                return;
            default:
                LVRTCEngine.notifyRoomDisconnected(this.callback, this.code);
                return;
        }
    }
}
