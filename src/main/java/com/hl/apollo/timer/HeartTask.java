/*
 * Runnable that delivers one beat. Type 0 reports a full beat through fireHeart, and type 1
 * reports the partial beat of a stopped timer through fireHeartAt; both pass time as the beat's
 * duration.
 */
package com.hl.apollo.timer;

import com.facebook.appevents.internal.ActivityLifecycleTracker;

public final class HeartTask implements Runnable {
    public final int type;
    public final long time;
    public final Object arg;

    public HeartTask(HeartTimer timer, long time, int type) {
        this.type = type;
        this.arg = timer;
        this.time = time;
    }

    /**
     * This constructor sets type 2, whose run passes the time and the string to
     * ActivityLifecycleTracker.a and touches no timer.
     */
    public HeartTask(long time, String action) {
        this.type = 2;
        this.time = time;
        this.arg = action;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                HeartTimer.fireHeart((HeartTimer) this.arg, this.time);
                return;
            case 1:
                HeartTimer.fireHeartAt((HeartTimer) this.arg, this.time);
                return;
            default:
                ActivityLifecycleTracker.a(this.time, (String) this.arg);
        }
    }
}
