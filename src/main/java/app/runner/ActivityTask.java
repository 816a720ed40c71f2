package app.runner;

import android.app.Activity;

import com.highlive.live.R;

/**
 * A task that a page posts to its main thread, chosen by kind. Kind 5 (LogExportActivity, once its log files
 * are gone through): the page's send button, disabled until then, is enabled.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            activity.findViewById(R.id.wwgg).setEnabled(true);
        }
    }
}
