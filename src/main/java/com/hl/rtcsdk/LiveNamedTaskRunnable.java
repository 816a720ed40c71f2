/*
 * Runnable that defers a call carrying a string label and an int status: kind 0 forwards both to
 * an LVRTCLive$1 callback, and any other kind passes them to LVRTCLive.sendRemoteAudioVolume along
 * with that object's current volume baseline.
 */
package com.hl.rtcsdk;

public final class LiveNamedTaskRunnable implements Runnable {
    public final Object callback;
    public final String label;
    // Selects which owner the task is run on
    public final int kind;
    public final int status;

    public LiveNamedTaskRunnable(Object obj, String str, int i, int i2) {
        this.kind = i2;
        this.callback = obj;
        this.label = str;
        this.status = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((LVRTCLive$1) this.callback).runSendRemoteAudioVolume(this.label, this.status);
                return;
            default:
                LVRTCLive live = (LVRTCLive) this.callback;
                live.sendRemoteAudioVolume(this.label, this.status, live.getVolumeBaseLine());
                return;
        }
    }
}
