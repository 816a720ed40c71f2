package taskpopup;

import android.app.Activity;

/**
 * Hands the task that the home page found pending (PrefsStore.getPendingTaskId) to its TaskPopupHelper, which keeps it
 * for the next task popup (TaskPopupHelper.pendingSid), while the page is still up.
 */
public class TaskPopupRunnable implements Runnable {
    public final TaskPopupHelper helper;
    public final String taskId;
    public final Activity activity;

    public TaskPopupRunnable(TaskPopupHelper helper, String taskId, Activity activity) {
        this.helper = helper;
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (helper == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        TaskPopupHelper.pendingSid = taskId;
    }
}
