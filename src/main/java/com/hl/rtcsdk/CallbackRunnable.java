/*
 * Runs one of two deferred actions chosen by kind. Kind 0 casts target to LVRTCLive$1 and triggers
 * its play-state disconnect. Any other kind casts target to LVRTCLive, clears its isReport flag
 * and refreshes the pull report's real play count.
 */
package com.hl.rtcsdk;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((LVRTCLive$1) target).runPlayStateUpdate();
                return;
            default:
                LVRTCLive live = (LVRTCLive) target;
                live.isReport.set(false);
                if (live.vcallReportPullData != null) {
                    live.vcallReportPullData.realPlayCount = live.getPlayRealNum();
                }
                return;
        }
    }
}
