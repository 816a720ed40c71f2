/*
 * Finishes an activity five minutes after the countdown was last restarted. The constructor starts
 * the countdown, and each call to reschedule cancels the pending task and starts a fresh
 * 300-second one, so calling it on user activity keeps the activity open. The finish runs as a
 * FinishActivityListener on a single daemon scheduler thread.
 */
package app.scan2;

import android.app.Activity;

import app.lang.KeyCombiner;
import app.util8.PriorityThread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class AutoFinishTimer {

    private static final long FINISH_DELAY_SEC = 5 * 60L;

    public final Activity activity;
    public final ScheduledExecutorService executor;

    public ScheduledFuture<?> timeoutTask = null;

    public AutoFinishTimer(Activity activity) {
        this.activity = activity;
        this.executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
        reschedule();
    }

    public void reschedule() {
        if (timeoutTask != null) {
            // Passing true interrupts the finish task if it has already started running.
            timeoutTask.cancel(true);
            timeoutTask = null;
        }

        FinishActivityListener closeTask = new FinishActivityListener(activity);
        timeoutTask = executor.schedule(closeTask, FINISH_DELAY_SEC, TimeUnit.SECONDS);
    }

    public static final class DaemonThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new PriorityThread(r, KeyCombiner.combine("", ""));
            // Marked as a daemon so that the scheduler thread alone does not keep the process
            // alive.
            thread.setDaemon(true);
            return thread;
        }
    }
}
