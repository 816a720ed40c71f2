/*
 * Posted when a queued task is cancelled; it calls onStart on each listener of the task with the
 * shared progress, whose status is already 3.
 */
package download;

import com.sobot.chat.core.http.model.SobotProgress;

import java.util.Iterator;

public class NotifyCancelRunnable implements Runnable {
    public final DownloadTask task;
    public final SobotProgress progress;

    public NotifyCancelRunnable(DownloadTask task, SobotProgress progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run() {
        for (Iterator<BaseTaskListener> iterator = task.listeners.values().iterator(); iterator.hasNext(); ) {
            BaseTaskListener ltn = iterator.next();
            ltn.onStart(progress);
        }
    }
}
