/*
 * A Runnable carrying two untyped objects and a mode; when run, it casts both to the types that
 * the mode's LVRTCEngine notifier takes and calls that notifier.
 */
package com.lanvitor.rtc;

import com.lanvitor.rtc.callback.LVRTCCallback;
import com.lanvitor.rtc.entity.LVNetworkProbeContent;
import com.lanvitor.rtc.entity.LVUser;

public final class RtcNotifyTask implements Runnable {
    public final int mode;
    public final Object obj1;
    public final Object obj2;

    public RtcNotifyTask(Object obj, Object obj2, int mode) {
        this.mode = mode;
        this.obj1 = obj;
        this.obj2 = obj2;
    }

    @Override
    public final void run() {
        // Mode 0 pairs an LVEventListenerImpl with an LVNetworkProbeContent, mode 1 pairs an
        // LVRTCCallback with a String, and any other mode pairs an LVRTCCallback with an LVUser; a
        // mismatch throws ClassCastException only when the task runs.
        switch (this.mode) {
            case 0:
                LVRTCEngine.LVEventListenerImpl.notifyNetworkProbeContent((LVRTCEngine.LVEventListenerImpl) this.obj1, (LVNetworkProbeContent) this.obj2);
                return;
            case 1:
                LVRTCEngine.notifyRemoveMember((LVRTCCallback) this.obj1, (String) this.obj2);
                return;
            default:
                LVRTCEngine.notifyAddMember((LVRTCCallback) this.obj1, (LVUser) this.obj2);
                return;
        }
    }
}
