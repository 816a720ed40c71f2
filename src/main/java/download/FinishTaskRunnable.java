/*
 * Delivers a successful result: each listener of the task gets onStart then onFinish with the chat
 * message model and progress, after which the task is dropped from TaskManager.
 */
package download;

import android.text.TextUtils;

import com.sobot.chat.core.http.model.SobotProgress;

import model.ChatMessageModel;

import java.util.Iterator;

public class FinishTaskRunnable implements Runnable {
    public final DownloadTask task;
    public final SobotProgress progress;
    public final ChatMessageModel result;

    public FinishTaskRunnable(DownloadTask task, SobotProgress progress, ChatMessageModel result) {
        this.task = task;
        this.progress = progress;
        this.result = result;
    }

    @Override
    public void run() {
        for (Iterator<BaseTaskListener> iterator = task.listeners.values().iterator(); iterator.hasNext(); ) {
            TaskListener taskListener = (BaseTaskListener) iterator.next();
            taskListener.onStart(progress);
            taskListener.onFinish(result, progress);
        }
        // tmpTag is preferred as the removal key when set; otherwise the tag, which run() has
        // already replaced with the server message id, is used.
        if (!TextUtils.isEmpty(progress.tmpTag)) {
            TaskManager.getInstance().removeTask(progress.tmpTag);
        } else {
            TaskManager.getInstance().removeTask(progress.tag);
        }
    }
}
