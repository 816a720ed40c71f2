package listeners;

import android.widget.ProgressBar;

import app.live.RecContactActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Starts the contact page's loading progress: it creeps forward until the first page is listed
 * (RecContactActivity.stopProgress cancels it and sets it back to 0).
 */
public class ProgressStartTask implements Runnable {
    public final RecContactActivity activity;

    public ProgressStartTask(RecContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ProgressBar bar = activity.loadingView;
        if (bar == null || activity.progressTimer != null) {
            return;
        }
        bar.setProgress(0);
        activity.progressTimer = new Timer();
        activity.progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (bar.getProgress() < bar.getMax() - 1) {
                    bar.incrementProgressBy(1);
                }
            }
        }, 0L, 100L);
    }
}
