/*
 * Counts down on a main-looper Handler, calling onTick at roughly fixed intervals and onFinish3
 * once the deadline passes. start sets an absolute deadline and posts message 1. Each handled
 * message reschedules itself until the deadline is reached or cancel removes pending messages.
 * Callbacks and state changes run while holding the timer's monitor.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class BaseCountdownTimer {
    public boolean cancelled = false;
    public final long countDownInterval;
    public final long millisInFuture;
    /**
     * Deadline on the SystemClock.elapsedRealtime clock, so wall-clock changes do not shift it; it
     * stays 0 until start.
     */
    public long stopTime;

    public abstract void onFinish3();

    public abstract void onTick(long millisUntilFinished);

    public BaseCountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        this.cancelled = true;
        this.handler.removeMessages(1);
    }

    /**
     * Returns 0 after cancel, for a non-positive duration, or once the deadline has passed. Before
     * start, stopTime is 0, so the result is also 0.
     */
    public long getRemaining() {
        if (this.cancelled) {
            return 0L;
        }
        if (this.millisInFuture <= 0) {
            return 0L;
        }
        long millis = this.stopTime - SystemClock.elapsedRealtime();
        return millis > 0 ? millis : 0L;
    }

    /**
     * A non-positive duration calls onFinish3 at once on the caller's thread, with no tick and
     * nothing posted.
     */
    public final synchronized BaseCountdownTimer start() {
        this.cancelled = false;
        long millis = this.millisInFuture;
        if (millis <= 0) {
            onFinish3();
            return this;
        }
        this.stopTime = SystemClock.elapsedRealtime() + millis;
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (BaseCountdownTimer.this) {
                if (BaseCountdownTimer.this.cancelled) {
                    return;
                }
                long millisLeft = BaseCountdownTimer.this.stopTime - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    BaseCountdownTimer.this.onFinish3();
                } else if (millisLeft < BaseCountdownTimer.this.countDownInterval) {
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    BaseCountdownTimer.this.onTick(millisLeft);
                    // skip ticks that were missed while onTick ran
                    long delay = (lastTickStart + BaseCountdownTimer.this.countDownInterval) - SystemClock.elapsedRealtime();
                    // Example: with a 1000 ms interval and an onTick taking 2300 ms, delay starts
                    // at -1300, becomes -300, then 700, keeping the next tick on the interval
                    // grid.
                    while (delay < 0) {
                        delay += BaseCountdownTimer.this.countDownInterval;
                    }
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };
}
