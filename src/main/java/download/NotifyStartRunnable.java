/*
 * Posted from DownloadTask.start after status 1 is set; each listener of the task gets onStart
 * with the shared progress, the same call used for running and cancel notices.
 */
package download;

import com.sobot.chat.core.http.model.SobotProgress;

import java.util.Iterator;

public class NotifyStartRunnable implements Runnable {
    public final DownloadTask task;
    public final SobotProgress progress;

    public NotifyStartRunnable(DownloadTask task, SobotProgress progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run() {
        for (Iterator iterator = task.listeners.values().iterator(); iterator.hasNext(); ) {
            BaseTaskListener baseTaskListener = (BaseTaskListener) iterator.next();
            baseTaskListener.onStart(progress);
        }
    }
}
