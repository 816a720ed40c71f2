/*
 * Runnable that calls remoteVideoBegin with the local user's own id, taken from myUserId.
 */
package com.hl.rtcsdk;

class LVRTCLive$1$2 implements Runnable {
    public final LVRTCLive$1 parent;

    public LVRTCLive$1$2(LVRTCLive$1 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.this$0.remoteVideoBegin(parent.this$0.myUserId());
    }
}
