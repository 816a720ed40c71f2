/*
 * A Runnable holding an untyped object, an int code and a mode; when run, it casts the object to
 * the type the chosen LVRTCEngine notifier takes and hands over the code.
 */
package com.lanvitor.rtc;

import com.lanvitor.rtc.callback.LVResultCallback1;

public final class RtcEventTask implements Runnable {
    public final int mode;
    public final Object object;
    public final int code;

    public RtcEventTask(Object obj, int code, int mode) {
        this.mode = mode;
        this.object = obj;
        this.code = code;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 need an LVRTCEngine.LVEventListenerImpl and any other mode needs an
        // LVResultCallback1; a wrong type throws ClassCastException when the task runs, not when
        // it is built.
        switch (this.mode) {
            case 0:
                LVRTCEngine.LVEventListenerImpl.notifyErrorCallback((LVRTCEngine.LVEventListenerImpl) this.object, this.code);
                return;
            case 1:
                LVRTCEngine.LVEventListenerImpl.notifyAudioModeChange((LVRTCEngine.LVEventListenerImpl) this.object, this.code);
                return;
            default:
                LVRTCEngine.notifyInitResult((LVResultCallback1) this.object, this.code);
                return;
        }
    }
}
