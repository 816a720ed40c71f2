/*
 * Retry click handler installed by ErrorTask; it calls loadVideo again with the same VidInfo held
 * by the task's callback.
 */
package app.form;

import android.view.View;

public class ErrorRetryListener implements View.OnClickListener {
    public final ErrorTask task;
    public ErrorRetryListener(ErrorTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.callback.activity.loadVideo(task.callback.info);
    }
}
