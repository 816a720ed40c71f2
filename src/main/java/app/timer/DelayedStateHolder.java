/*
 * Process-wide holder of two observable integers, each guarded by its own lock. value notifies
 * changeListeners and state notifies resetListeners, each only on an actual change. state works as
 * a timer: start sets it to 1 until a deadline and posts expireTask to drop it to 0. getState also
 * reports 0 once the deadline has passed. Listeners are called directly on the main thread, or
 * posted to it from other threads.
 */
package app.timer;

import android.os.Handler;
import android.os.Looper;

import app.adapter.SwitchTask;
import app.task5.MainHandler;

import java.util.LinkedList;

public class DelayedStateHolder implements ScoreBoard {
    public LinkedList<StateListener> changeListeners;
    public long deadlineMillis;
    public Runnable expireTask;
    public Handler mainHandler;
    public Object stateLock;
    public int state;
    public Object timerLock;
    public int value;
    public LinkedList<StateListener> resetListeners;

    public static class InstanceHolder {
        /**
         * Created on first use of InstanceHolder, giving one shared instance.
         */
        public static final DelayedStateHolder INSTANCE = new DelayedStateHolder();
    }

    public static class Holder extends InstanceHolder {
    }

    private DelayedStateHolder() {
        this.changeListeners = new LinkedList();
        this.resetListeners = new LinkedList();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.stateLock = new Object();
        this.timerLock = new Object();
        this.expireTask = new Runnable() {
            @Override
            public void run() {
                DelayedStateHolder.this.state = 0;
                DelayedStateHolder.this.dispatchResets();
            }
        };
        this.value = -1;
        // Both start at -1, which differs from the 0 and 1 the timer uses, so the first start call
        // always notifies.
        this.state = -1;
    }

    public int getValue() {
        int r5;
        synchronized (this.stateLock) {
            r5 = this.value;
        }
        return r5;
    }

    // State 1 lasts until deadlineMillis; once it has passed, the state reads as 0.
    public int getState() {
        int r5;
        synchronized (this.timerLock) {
            if (this.state == 1) {
                // This flips state to 0 without notifying anyone; expireTask is what dispatches
                // the reset.
                if (System.currentTimeMillis() >= this.deadlineMillis) {
                    this.state = 0;
                }
            }
            r5 = this.state;
        }
        return r5;
    }

    public final void dispatchTo(StateListener l) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            l.onStateChanged(this);
        } else {
            this.mainHandler.post(new SwitchTask(this, l, 23));
        }
    }

    public final void dispatchResets() {
        for (StateListener l : this.resetListeners) {
            dispatchTo(l);
        }
    }

    public final void setValue(int value) {
        synchronized (this.stateLock) {
            if (this.value != value) {
                this.value = value;
                for (StateListener l : this.changeListeners) {
                    dispatchTo(l);
                }
            }
        }
    }

    public final void setState(int state) {
        synchronized (this.timerLock) {
            if (this.state != state) {
                this.state = state;
                dispatchResets();
            }
        }
    }

    public void start(boolean result, long intervalMs) {
        if (result) {
            if (intervalMs > 0) {
                // A pending expiry is cancelled only while the timer runs, so a restart replaces
                // the old deadline.
                if (this.state == 1) {
                    MainHandler.removeCallbacks2(this.expireTask);
                }
                MainHandler.postDelayed2(this.expireTask, intervalMs);
                // The deadline is set before setState, so listeners that compute remaining time
                // see the new value. For example, start(true, 5000) at time T gives a deadline of
                // T+5000. A restart while state is already 1 sends no notification.
                this.deadlineMillis = System.currentTimeMillis() + intervalMs;
                setState(1);
                return;
            }
        }
        setState(0);
    }
}
