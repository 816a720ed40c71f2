/*
 * Retry click handler installed by FailureTask; it reloads the same VidInfo through the activity's
 * loadVideo.
 */
package app.form;

import android.view.View;

public class FailureRetryListener implements View.OnClickListener {
    public final FailureTask task;
    public FailureRetryListener(FailureTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.callback.activity.loadVideo(task.callback.info);
    }
}
