/*
 * Runnable that carries one int into a deferred call: kind 0 hands it to an LVRTCLive$1 callback's
 * runPublishStateUpdate, and any other kind passes it to LVRTCLive.sendRemoteAudioVolume for the
 * local user id with the current volume baseline.
 */
package com.hl.rtcsdk;

public final class LiveIndexedTaskRunnable implements Runnable {
    public final Object callback;
    public final int index;
    // Selects which owner the task is run on
    public final int kind;

    public LiveIndexedTaskRunnable(Object obj, int i, int i2) {
        this.kind = i2;
        this.callback = obj;
        this.index = i;
    }

    @Override
    public final void run() {
        // The callback must be the type this kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((LVRTCLive$1) this.callback).runPublishStateUpdate(this.index);
                return;
            default:
                LVRTCLive live = (LVRTCLive) this.callback;
                live.sendRemoteAudioVolume(live.myUserId(), this.index, live.getVolumeBaseLine());
                return;
        }
    }
}
