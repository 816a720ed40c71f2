/*
 * Runs a countdown on the main looper. A Handler posts message 1 to itself again and again, and on
 * each message compares stopTimeMillis with SystemClock.elapsedRealtime, calls dispatchTick, and
 * schedules the next message. The handler reads the finished, cancelled and paused flags under the
 * timer's monitor, and any of them stops or pauses the chain. dispatchTick casts the owner to
 * PendantTimer. It advances the presenter's shared tick counter, updates the pendant text for the
 * first queued treasure message not yet shown, and passes the current list visible range to
 * registered observers.
 */
package app.treasure.pendant;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantCallback;
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantPresenter;
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantQueue;

import java.util.Iterator;
import java.util.Map;
import java.util.Observer;

public class CountdownTimer {

    /**
     * An empty marker type; dispatchTick requires the owner to be a PendantTimer, and any other
     * implementation fails the cast.
     */
    public interface TickListener {
    }

    public final long millisInFuture;
    public final long tickInterval;
    public long finishTime;
    public long pausedAt;

    public boolean finished = false;
    public boolean paused = false;
    public boolean running = false;
    public TickListener owner;
    // The names the presenter starts, pauses and releases the timer by.
    public boolean cancelled = false;
    /**
     * A deadline on the elapsedRealtime clock, because the handler subtracts that clock from it; a
     * wall-clock value would give wrong remaining times.
     */
    public long stopTimeMillis;
    public long remainingMillis;
    public final long durationMillis;

    public final Handler tickHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                // Finished or cancelled ends the chain because no further message is posted.
                if (CountdownTimer.this.finished || CountdownTimer.this.cancelled) {
                    return;
                }
                if (CountdownTimer.this.paused) {
                    // While paused, queued ticks are dropped and none are posted, so ticks resume
                    // only when message 1 is posted again.
                    removeMessages(1);
                } else {
                    long millisLeft = CountdownTimer.this.stopTimeMillis - SystemClock.elapsedRealtime();
                    // At or past the deadline, running is cleared and no final tick is dispatched.
                    if (millisLeft <= 0) {
                        CountdownTimer.this.running = false;
                    } else {
                        // The time the tick takes is measured so that the next delay can subtract
                        // it.
                        long lastTickStart = SystemClock.elapsedRealtime();
                        dispatchTick(CountdownTimer.this, millisLeft);
                        long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                        long delay;
                        // For the last partial interval, 300 ms left and a 20 ms tick give a delay
                        // of 280, clamped at 0.
                        if (millisLeft < tickInterval) {
                            delay = millisLeft - lastTickDuration;

                            if (delay < 0) {
                                delay = 0;
                            }
                        } else {
                            // Skip whole intervals the tick callback overran.
                            for (delay = tickInterval - lastTickDuration; delay < 0; delay += tickInterval) {                            }
                        }

                        // With a 1000 ms interval and a 2300 ms tick the loop gives -1300, -300,
                        // then 700, so the next tick stays on the interval grid.
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };
    /**
     * This is the same Handler object as tickHandler.
     */
    public final Handler handler = tickHandler;

    public CountdownTimer(long millisInFuture, long tickInterval) {
        this.millisInFuture = millisInFuture;
        this.durationMillis = millisInFuture;
        this.tickInterval = tickInterval;
    }

    /**
     * The owner must be a PendantTimer; a null owner makes this a no-op.
     */
    public static void dispatchTick(CountdownTimer timer, long millisUntilFinished) {
        if (timer.owner != null) {
            PendantTimer pendantTimer = (PendantTimer) timer.owner;

            PendantTimer.PendantTickListener pendantTickListener = pendantTimer.listener;
            if (pendantTickListener != null) {
                TreasurePendantCallback callback = ((TreasurePendantCallback) pendantTickListener);

                TreasurePendantPresenter presenter = callback.presenter;
                // The static counter is shared by all presenters and advances once per tick, even
                // when no message is found; with PendantTimer's 1000 ms interval it counts
                // seconds.
                long ticks = ++TreasurePendantPresenter.lastTimeSeconds;
                TreasurePendantQueue queue = presenter.queue;
                TreasurePendantQueue.TreasureMessage msg = null;
                // Takes the first non-null message whose showFlag is below 2.
                if (!queue.messages.isEmpty() && queue.count() > 0) {
                    Iterator<TreasurePendantQueue.TreasureMessage> iterator = queue.messages.iterator();
                    while (iterator.hasNext()) {
                        TreasurePendantQueue.TreasureMessage next = iterator.next();
                        if (next != null && next.showFlag < 2) {
                            msg = next;
                            break;
                        }
                    }
                }
                if (null != msg) {
                    // The text shows sortTime minus ticks. With sortTime 120 and ticks 118 it
                    // shows 2; at 120 it shows 0, and the message is marked 2 and scrolled, so
                    // later ticks skip it.
                    presenter.pendantView.setText(msg.sortTime - ticks);
                    if ((msg.sortTime - ticks) <= 0 ) {
                        msg.showFlag = 2;
                        presenter.scrollRewardList(false, msg);
                    }
                    presenter.refreshView();
                }
            }
            if (pendantTimer.observing) {
                for (Map.Entry<Observer, Object> item : pendantTimer.observers.entrySet()) {
                    Observer ob = item.getKey();
                    if (null != ob) {
                        // Observers get the range only when both ends are known (-1 means
                        // unknown), otherwise null.
                        if (pendantTimer.visibleRange.firstVisible > -1 && pendantTimer.visibleRange.lastVisible > -1) {
                            ob.update(null, pendantTimer.visibleRange);
                        } else {
                            ob.update(null, null);
                        }
                    }
                }
            }
        }
    }

}
