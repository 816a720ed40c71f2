/*
 * Runnable that finishes a HeartTimer: type 0 calls endTimer, which ends it with success, and any
 * other type calls endSilently, which ends it without success.
 */
package com.hl.apollo.timer;

public final class EndTask implements Runnable {
    public final int type;
    public final HeartTimer timer;

    public EndTask(HeartTimer timer, int type) {
        this.type = type;
        this.timer = timer;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                HeartTimer.endTimer(this.timer);
                return;
            default:
                HeartTimer.endSilently(this.timer);
        }
    }
}
