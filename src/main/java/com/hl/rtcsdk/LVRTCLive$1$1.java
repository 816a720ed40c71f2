/*
 * Runnable that calls remoteVideoBegin for a remote user, reports the user's pull URL unless the
 * room type is 6, then registers the user through remoteAdd with both numbers zero.
 */
package com.hl.rtcsdk;

class LVRTCLive$1$1 implements Runnable {
    public final LVRTCLive$1 parent;
    public final String userId;
    public final String pullUrl;

    public LVRTCLive$1$1(LVRTCLive$1 parent, String userId, String pullUrl) {
        this.parent = parent;
        this.userId = userId;
        this.pullUrl = pullUrl;
    }

    @Override
    public void run() {
        parent.this$0.remoteVideoBegin(userId);
        if (parent.this$0.mRoomType != 6) {
            parent.this$0.remoteStreamUrl(this.userId, pullUrl);
        }
        parent.this$0.remoteAdd(userId, 0, 0);
    }
}
