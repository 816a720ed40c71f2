/*
 * Runnable with no payload: kind 0 calls runRemoteVideoBeginForSelf on an LVRTCLive$1 callback,
 * and any other kind calls remoteVideoBegin on an LVRTCLive with its own user id.
 */
package com.hl.rtcsdk;

public final class LiveTaskRunnable implements Runnable {
    public final Object callback;
    // Selects which owner the task is run on
    public final int kind;

    public LiveTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.callback = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((LVRTCLive$1) this.callback).runRemoteVideoBeginForSelf();
                return;
            default:
                LVRTCLive live = (LVRTCLive) this.callback;
                live.remoteVideoBegin(live.myUserId());
                return;
        }
    }
}
